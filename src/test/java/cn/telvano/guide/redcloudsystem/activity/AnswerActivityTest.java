/*
 * Exercises the answers screen for a forum topic: paging, posting an anonymous reply, copying a
 * reply through its long-press menu, rejecting blank input and a token the server does not know.
 * signIn writes the same preferences a real log-in leaves, and reply drives the popup editor the
 * screen opens from etContent. Posts are checked in the server's store and request log, not only
 * on screen.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerActivityTest extends PhoneTest {

    /** Logs zhangwei in as Login stores it: the server's token and the account prefs. */
    static void signIn() {
        // The token is one the server store has issued for zhangwei, so a reply posted with it is
        // recorded under that username, as checked later on.
        AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex(Phone.server().store().issueToken("zhangwei")));
        BaseApplication.putString("accountName", "zhangwei");
        BaseApplication.putString("nickName", "张伟");
        BaseApplication.putString("orgName", "示范省机构编制委员会办公室");
        BaseApplication.putString("userstatus", "1");
    }

    /** Types into the reply popup the screen opened and sends it. */
    static void reply(Activity a, String text, boolean anonymous) {
        a.findViewById(R.id.etContent).performClick();
        // The popup is taken from Robolectric's latest popup window, so the etContent click must
        // come first to open it.
        View popup = shadowOf(Phone.app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.etContentDetail)).setText(text);
        ((CheckBox) popup.findViewById(R.id.cbAnonymous)).setChecked(anonymous);
        popup.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void answersPageTakeAnAnonymousAnswerAndCopy() {
        signIn();
        // The counts below depend on this padding. Page 1 holds 23 adapter items, scrolling to the
        // last one loads page 2 for 28, and the topic summary reports 25 answers.
        CommunicationActivityTest.pad("forumReplies", 7, 28);
        Activity topics = Phone.launch(CommunicationActivity.class, null);
        XRecyclerView topicList = topics.findViewById(R.id.lvCommu);
        Phone.waitFor("the topics", 8000, () -> topicList.getAdapter() != null);
        Phone.row(topicList, 5).performClick();
        Activity a = Phone.follow(8000);
        XRecyclerView list = a.findViewById(R.id.lvAnswer);
        // Row 1 holds the topic summary with its title, author, text and answer count.
        Phone.waitFor("page 1", 8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 23);
        assertEquals("乡镇机构编制如何动态调整？\n张伟\n各乡镇人口和经济规模差别大，编制总量能否按年调整？\n25条回答\n", Phone.texts(Phone.row(list, 1)));
        list.scrollToPosition(22);
        Phone.waitFor("page 2", 8000, () -> list.getAdapter().getItemCount() == 28);

        // After a successful send, the list reloads from the first page, so the item count drops
        // back to 23 and the summary's count rises from 25 to 26.
        reply(a, "同意，按年评估。", true);
        Phone.waitFor("the new answer", 8000, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(0);
        Phone.idle(200);
        assertTrue(Phone.texts(Phone.row(list, 1)).endsWith("26条回答\n"));
        // The new reply is stored with id 29, and its anmous flag follows the checkbox.
        JsonObject posted = Phone.server().store().find("forumReplies", "id", "29");
        assertEquals("zhangwei", posted.get("username").getAsString());
        assertTrue(posted.get("anmous").getAsBoolean());

        // Row 2 is the first answer, whose stored id is 1. Menu item 0 copies its content to the
        // clipboard.
        Phone.row(list, 2).performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(null, 0, 0);
        String copied = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertEquals(Phone.server().store().find("forumReplies", "id", "1").get("content").getAsString(), copied);
    }

    @Test
    public void blankAnswersStayHereAndTheServerRefusesAnUnknownToken() {
        BaseApplication.putString("nickName", "张伟");
        // tk-expired is not a token the server store issued, so the server refuses the post with
        // the expired-login message.
        AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex("tk-expired"));
        Intent topic = new Intent(Phone.app(), AnswerActivity.class).putExtra("id", 3).putExtra("count", 1);
        Activity a = Phone.launch(AnswerActivity.class, topic);
        // Whitespace-only text counts as blank and is rejected on the device: no POST reaches the
        // server log.
        reply(a, "   ", false);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.server().log.toString(), Phone.server().log.stream().noneMatch(r -> r.startsWith("POST")));

        reply(a, "请问有文件依据吗？", false);
        Phone.waitFor("the server's answer", 8000, () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused post leaves the store at its six replies.
        assertEquals(6, Phone.server().store().list("forumReplies").size());
    }
}
