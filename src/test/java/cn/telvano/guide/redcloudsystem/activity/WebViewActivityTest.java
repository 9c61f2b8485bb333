/*
 * Checks the web screen opened from a recommendation: its title, the URL it loaded, sharing
 * through a JavaScript bridge, and saving the page as a favorite. Sharing takes two steps. The
 * click loads a javascript: URL that asks the page for its content, and the page's answer through
 * the comjs interface builds the share panel. The test plays the page's part by calling the bridge
 * itself.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends PhoneTest {

    private static final String URL = "http://news.portal.example/jrtj/2019/0520/3301.html";

    @Test
    public void showsThePageSharesItAndSavesItOnce() {
        Phone.signIn("zhangwei");
        WebViewActivity web = Phone.launch(WebViewActivity.class, new Intent(Phone.app(), WebViewActivity.class)
                .putExtra("url", URL).putExtra("title", "今日推荐").putExtra("from", "RecommendToday"));
        assertEquals("今日推荐", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        // The widget's inner view is a platform WebView, whose Robolectric shadow records the URLs
        // it loaded.
        WebView page = (WebView) ((X5WebView) web.findViewById(R.id.webView)).getView();
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());

        // Share asks the page for its header and text, which the page hands to the comjs bridge.
        web.findViewById(R.id.share).performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.comjs.loadHtmlContent("));
        ((WebViewActivity.JavascriptBridge) shadowOf(page).getJavascriptInterface("comjs"))
                .loadHtmlContent("<h1>编制工作会议召开</h1>", "<p>会议部署了下一阶段工作。</p>", "");
        OnekeyShare share = OnekeyShare.getLastShown();
        // The shared link gets ?share=1 appended, and the share title is the header's text without
        // its tags.
        assertEquals(URL + "?share=1", share.toMap().get("url"));
        assertEquals("编制工作会议召开", share.shareTo("Wechat").toMap().get("title"));

        // 收藏 is a custom logo in the share panel. Saving posts a favorite for the signed-in user,
        // id 101.
        share.clickCustomerLogo("收藏");
        Phone.waitFor("the saved toast", 8000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray favorites = Phone.server().store().list("favorites");
        // The newest favorite is the last element of the store's list.
        JsonObject saved = favorites.get(favorites.size() - 1).getAsJsonObject();
        assertEquals("101", saved.get("userId").getAsString());
        assertEquals("编制工作会议召开", saved.get("contentTitle").getAsString());
        assertEquals(URL, saved.get("contentPath").getAsString());
        assertEquals("今日推荐", saved.get("typeName").getAsString());
        // A second save of the same page gets the already-saved toast.
        share.clickCustomerLogo("收藏");
        Phone.waitFor("the already-saved toast", 8000, () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}
