/*
 * Tests sharing a web page to the app's own chat. A regulation page's share menu leads to the
 * recent-chats share screen. There a friend or team is picked through the contact selector, or a
 * recent chat is tapped. Each share ends with a link message holding the page title and its URL
 * with "?share=1" appended. The tests read the messages back from MsgService and render one with
 * MsgViewHolderShare to check a tap opens the page.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import com.netease.nim.demo.contact.activity.ShareRecentActivity;
import com.netease.nim.demo.session.extension.ShareAttachment;
import com.netease.nim.demo.session.viewholder.MsgViewHolderShare;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ShareRecentActivityTest extends PhoneTest {

    /**
     * The page every test shares; sent messages carry it plus "?share=1".
     */
    private static final String LAW = "https://lawsearch.example/api/bdt/law/html/dn/dn01.html";

    /** Opens a party regulation page, taps share and then the app's own entry of the share menu. */
    private static WebViewActivity sharePage(String title) {
        WebViewActivity web = Phone.launch(WebViewActivity.class, new Intent(Phone.app(), WebViewActivity.class)
                .putExtra("url", LAW).putExtra("title", title).putExtra("from", "CPLaw"));
        web.findViewById(R.id.share).performClick();
        OnekeyShare.getLastShown().clickCustomerLogo("编办通");
        return web;
    }

    /** Taps a selector button of the share screen and picks ids there. */
    private static void pick(ShareRecentActivity share, int button, String... ids) {
        share.findViewById(button).performClick();
        Activity selector = Phone.launch(ContactSelectActivity.class, new Intent(Phone.nextStarted())
                .putStringArrayListExtra(ContactSelectActivity.EXTRA_PICKED, new ArrayList<>(Arrays.asList(ids))));
        Phone.finished(selector, share);
    }

    /**
     * Joins the session type, session id, message content, share title and push URL with single
     * spaces, the form compared below.
     */
    private static String describe(IMMessage m) {
        ShareAttachment.Share s = ((ShareAttachment) m.getAttachment()).getValue();
        return m.getSessionType() + " " + m.getSessionId() + " " + m.getContent() + " " + s.getShareTitle() + " " + s.getSharePushUrl();
    }

    @Test
    public void aPageGoesToAFriendAndTheNextOneToThatRecentChat() {
        Phone.signIn("zhangwei");
        WebViewActivity web = sharePage("中国共产党纪律处分条例");
        OnekeyShare menu = OnekeyShare.getLastShown();
        // QQ yields no share parameters, while WechatMoments gets the page title and the webpage
        // share type.
        assertNull(menu.shareTo("QQ"));
        assertEquals("中国共产党纪律处分条例 " + Platform.SHARE_WEBPAGE, menu.shareTo("WechatMoments").toMap().get("title")
                + " " + menu.shareTo("WechatMoments").toMap().get("shareType"));
        ShareRecentActivity share = (ShareRecentActivity) Phone.follow(3000);
        Phone.idle(200);
        // Nobody has been messaged yet, so the recent-chats list is empty on the first share.
        assertEquals(0, ((ListView) share.findViewById(R.id.contact_list_view)).getCount());
        pick(share, R.id.tvCreatNew, "yx201");
        // Picking friend yx201 sends the message, closes the share screen back to the web page and
        // shows "分享成功".
        Phone.finished(share, web);
        assertEquals("分享成功", Phone.toast());

        web = sharePage("中国共产党廉洁自律准则");
        share = (ShareRecentActivity) Phone.follow(3000);
        ListView recents = share.findViewById(R.id.contact_list_view);
        // After the first share, yx201 is now a recent chat, so the list holds that one row and
        // tapping it shares the second page there.
        Phone.waitFor("the recent chats", 3000, () -> recents.getCount() == 1);
        Phone.clickRow(recents, "yx201");
        Phone.finished(share, web);

        List<IMMessage> sent = NIMClient.getService(MsgService.class).getSentMessages();
        // Messages are read in sending order: the first page, then the second, both P2P to yx201
        // with content "链接".
        assertEquals("P2P yx201 链接 中国共产党纪律处分条例 " + LAW + "?share=1", describe(sent.get(0)));
        assertEquals("P2P yx201 链接 中国共产党廉洁自律准则 " + LAW + "?share=1", describe(sent.get(1)));

        // The message as the friend's chat shows it: a tap opens the page.
        View row = new MsgViewHolderShare(null).bind(new FrameLayout(web), sent.get(1));
        assertEquals("中国共产党廉洁自律准则\n中国共产党廉洁自律准则\n", Phone.texts(row));
        row.performClick();
        assertEquals(LAW + "?share=1", Phone.nextStarted().getStringExtra("url"));
    }

    @Test
    public void anEmptyPickKeepsTheChoiceOpenAndAPickedTeamGetsATeamMessage() {
        Phone.signIn("zhangwei");
        WebViewActivity web = sharePage("中国共产党问责条例");
        ShareRecentActivity share = (ShareRecentActivity) Phone.follow(3000);
        // Returning from the selector with nothing picked leaves the share screen open and sends
        // nothing, as the single message below confirms.
        pick(share, R.id.tvCreatNewGroup);
        assertFalse(share.isFinishing());

        pick(share, R.id.tvCreatNewGroup, "t301");
        Phone.finished(share, web);
        List<IMMessage> sent = NIMClient.getService(MsgService.class).getSentMessages();
        assertEquals(1, sent.size());
        // Team t301 gets a Team session message with the same link form.
        assertEquals("Team t301 链接 中国共产党问责条例 " + LAW + "?share=1", describe(sent.get(0)));
    }
}
