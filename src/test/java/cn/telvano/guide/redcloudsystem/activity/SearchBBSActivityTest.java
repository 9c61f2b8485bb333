/*
 * Tests topic search from the communication screen. It searches a keyword, checks the hits and one
 * row's text, opens a topic by tap and again by long press, then reopens search to check the
 * keyword was saved to the history and that it runs again from there.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchBBSActivityTest extends PhoneTest {

    @Test
    public void aSearchFindsTopicsOpensOneAndIsRemembered() {
        Activity topics = Phone.launch(CommunicationActivity.class, null);
        // The more button on the topic screen starts the search screen, which follow then returns.
        topics.findViewById(R.id.ivMore).performClick();
        Activity a = Phone.follow(8000);
        EditText input = a.findViewById(R.id.msv_input);
        input.setText("编制");
        // The keyboard's search action submits the query; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        XRecyclerView list = a.findViewById(R.id.lvCommu);
        // The adapter is null until results arrive, so both conditions are checked; 6 hits are
        // expected.
        Phone.waitFor("the hits", 8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertTrue(Phone.texts(Phone.row(list, 3)).startsWith("匿名用户\n2024-03-10\n实名制系统数据如何核对？\n人员信息与编制台账不一致时以哪个为准？"));

        Phone.row(list, 1).performClick();
        Activity answers = Phone.follow(8000);
        assertTrue(answers instanceof AnswerActivity);
        // The opened answer screen gets the tapped topic's title as an extra.
        assertEquals("公共服务事项清单的编制格式", answers.getIntent().getStringExtra("title"));

        // A result has no long-press action, so a long press still opens it on release.
        View row = Phone.row(list, 2);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Phone.idle(200);
        // Both events share the same down time, so they form one gesture held for about 200 ms.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(Phone.follow(8000) instanceof AnswerActivity);

        // A fresh launch shows the history panel, and tapping the saved "编制" row runs the same
        // search again with the same 6 hits.
        Activity again = Phone.launch(SearchBBSActivity.class, null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llHis).getVisibility());
        Phone.clickRow((ListView) again.findViewById(R.id.lv), "编制");
        XRecyclerView hits = again.findViewById(R.id.lvCommu);
        Phone.waitFor("the hits again", 8000, () -> hits.getAdapter() != null && hits.getAdapter().getItemCount() == 6);
    }
}
