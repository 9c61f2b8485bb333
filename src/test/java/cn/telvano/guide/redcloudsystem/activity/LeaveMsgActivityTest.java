/*
 * Tests posting a question from the leave-message screen. The first test borrows sign-in and topic
 * padding from other test classes, opens the topic list, pages once, posts an anonymous question
 * and expects the list to reload with the new topic at its top. The second walks the checks the
 * screen makes before sending, each with its own toast and none reaching the server, then sends a
 * 50-character title that the server turns down.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LeaveMsgActivityTest extends PhoneTest {

    /**
     * Fills both fields and presses send; callers read the toast straight after, so a local
     * refusal must appear without a server round trip.
     */
    private static void ask(Activity a, String title, String content) {
        ((EditText) a.findViewById(R.id.etTitle)).setText(title);
        ((EditText) a.findViewById(R.id.etContent)).setText(content);
        a.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void anAnonymousQuestionTopsTheTopics() {
        AnswerActivityTest.signIn();
        CommunicationActivityTest.pad("forumTopics", 7, 25);
        Activity topics = Phone.launch(CommunicationActivity.class, null);
        XRecyclerView list = topics.findViewById(R.id.lvCommu);
        Phone.waitFor("the topics", 8000, () -> list.getAdapter() != null);
        list.scrollToPosition(21);
        Phone.waitFor("page 2", 8000, () -> list.getAdapter().getItemCount() == 27);
        topics.findViewById(R.id.ivSendMsg).performClick();
        Activity a = Phone.follow(8000);
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        ask(a, "编制核定后能否跨部门调剂？", "");

        Phone.waitFor("the question sent", 8000, a::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        Phone.returnResult(topics, a);
        // 22 items after the result, fewer than the 27 held before posting, show the list was
        // reloaded from its first page rather than added to.
        Phone.waitFor("the newest topics", 8000, () -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(0);
        Phone.idle(200);
        // The first topic is read from row 1, and the checked box makes it show as anonymous with
        // no answers yet.
        assertTrue(Phone.texts(Phone.row(list, 1)).startsWith("匿名用户\n"));
        assertTrue(Phone.texts(Phone.row(list, 1)).contains("编制核定后能否跨部门调剂？\n0个回答\n"));
    }

    @Test
    public void theScreenAndTheServerRefuse() {
        Activity a = Phone.launch(LeaveMsgActivity.class, null);
        ask(a, "标题", "内容");
        // The checks come in this order: no nick name, unapproved status 01, the trial account
        // name, a surrogate pair in the content, then a blank title; each case is cleared before
        // the next is tried.
        assertEquals("该用户不能发表内容", ShadowToast.getTextOfLatestToast());
        BaseApplication.putString("nickName", "张伟");
        BaseApplication.putString("userstatus", "01");
        ask(a, "标题", "内容");
        assertEquals("未审核用户暂不能发表内容", ShadowToast.getTextOfLatestToast());
        BaseApplication.putString("userstatus", "1");
        BaseApplication.putString("accountName", "手机云平台");
        ask(a, "标题", "内容");
        assertEquals("试用账号暂不能发表内容", ShadowToast.getTextOfLatestToast());
        BaseApplication.putString("accountName", "zhangwei");
        ask(a, "标题", "内容\uD83D\uDE00");
        assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
        ask(a, "  ", "内容");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused sends reached the server.
        assertTrue(Phone.server().log.isEmpty());

        // sixty holds 60 characters; the title box keeps only the first 50 and the counter reads
        // 50/50.
        String sixty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        ask(a, sixty, "内容");
        assertEquals(sixty.substring(0, 50), ((EditText) a.findViewById(R.id.etTitle)).getText().toString());
        assertEquals("50/50", ((TextView) a.findViewById(R.id.tvCount)).getText().toString());
        // The stub answers this send with an expired-login toast; the button must be enabled again
        // and the screen must stay open.
        Phone.waitFor("the server's answer", 8000, () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.btnSend).isEnabled());
        assertFalse(a.isFinishing());
    }
}
