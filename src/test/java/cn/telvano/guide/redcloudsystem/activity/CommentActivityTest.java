/*
 * Opens a forum answer's comments from its topic page, pages through them and posts a comment. The
 * stub server's comment list is padded first so that the comment screen needs two pages. After
 * posting, the list reloads to its first page and the answer's comment count grows by one.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class CommentActivityTest extends PhoneTest {

    @Test
    public void anAnswersCommentsPageAndTakeAComment() {
        AnswerActivityTest.signIn();
        // Comment ids 3 to 23 are added, so the answer has 23 comments: one page of 20 and a
        // second page of 3.
        CommunicationActivityTest.pad("forumComments", 3, 23);
        Intent topic = new Intent(Phone.app(), AnswerActivity.class).putExtra("id", 2).putExtra("title", "乡镇机构编制如何动态调整？")
                .putExtra("username", "张伟").putExtra("content", "编制总量能否按年调整？").putExtra("count", 3);
        XRecyclerView answers = Phone.launch(AnswerActivity.class, topic).findViewById(R.id.lvAnswer);
        Phone.waitFor("the answers", 8000, () -> answers.getAdapter() != null);
        Phone.row(answers, 2).performClick();
        Activity a = Phone.follow(8000);
        XRecyclerView list = a.findViewById(R.id.lvAnswer);
        // The 23 items are the answer's own row, 20 comments, and the list's header and footer.
        Phone.waitFor("page 1", 8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 23);
        assertEquals("李娜\n可参照全省乡镇机构编制动态调整办法，每年评估一次。\n23条评论\n", Phone.texts(Phone.row(list, 1)));
        list.scrollToPosition(22);
        // Scrolling to the last item loads page 2 and adds the 3 remaining comments: 23 + 3 = 26.
        Phone.waitFor("page 2", 8000, () -> list.getAdapter().getItemCount() == 26);

        AnswerActivityTest.reply(a, "已按要求备案。", false);
        // A successful post reloads the list, so the count falls back to the first page's 23.
        Phone.waitFor("the new comment", 8000, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(0);
        Phone.idle(200);
        assertEquals("李娜\n可参照全省乡镇机构编制动态调整办法，每年评估一次。\n24条评论\n", Phone.texts(Phone.row(list, 1)));
        // The new comment takes the next id, 24, and is stored with replyId 1.
        assertEquals("1", Phone.server().store().find("forumComments", "id", "24").get("replyId").getAsString());
    }
}
