/*
 * Lists the signed-in user's exams from the stub server and opens one in a web screen. Without
 * signing in, the server's message is shown and the list stays empty.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class ExamAcitvityTest extends PhoneTest {

    @Test
    public void theExamsAreListedAndOneOpensItsPage() {
        Phone.signIn("zhangwei");
        ExamAcitvity exams = Phone.launch(ExamAcitvity.class, null);
        RecyclerView list = exams.findViewById(R.id.recyclerView);
        // The wait compares the adapter count directly, with no header or footer subtraction as in
        // rows().
        Phone.waitFor("the exams", 8000, () -> list.getAdapter().getItemCount() == 3);
        View row = Phone.child(list, "权责清单编制规范考试");
        // A row's text is its title, duration and valid period, each ended by a newline from
        // texts().
        assertEquals("权责清单编制规范考试\n考试时长：45分钟\n有效时间：2019-07-01 09:00 至 2019-07-15 18:00\n", Phone.texts(row));

        row.performClick();
        Activity web = Phone.follow(3000);
        // The exam's page address goes to the web screen as the url extra, and the exam title
        // becomes its title.
        assertEquals("http://www.kaoshiyun.com.cn/user/exam/ks.html?arrangeId=A1902", web.getIntent().getStringExtra("url"));
        assertEquals("权责清单编制规范考试", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void withoutSigningInTheServersMessageShows() {
        ExamAcitvity exams = Phone.launch(ExamAcitvity.class, null);
        Phone.waitFor("the message", 8000, () -> "请先登录".equals(Phone.toast()));
        // When the request is refused, the adapter exists but holds no items.
        assertEquals(0, ((RecyclerView) exams.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
