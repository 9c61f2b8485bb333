/*
 * Opens the news tab of MainActivity and checks that its pager builds one page per channel, and
 * that the first page's web client routes links. Portal article links go to a separate screen
 * through a started intent that carries a title and a source tag. Off-portal links start nothing,
 * and off-portal requests get a substitute response.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationFieldFragmentTest extends PhoneTest {

    @Test
    public void theNewsTabLoadsEachChannelAndOpensPortalLinksAsPages() {
        Phone.signIn("zhangwei");
        MainActivity main = Phone.launch(MainActivity.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("info");
        Phone.idle(500);
        assertEquals("信息圈", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        // There are four channels, and page titles are indexed from 0, so index 3 is the last
        // channel.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("主题教育", pager.getAdapter().getPageTitle(3).toString());

        // The first channel's page, in the system web view that X5 falls back to here.
        WebView page = (WebView) ((X5WebView) pager.getChildAt(0).findViewById(R.id.webViewRecommend)).getView();
        assertEquals("http://news.portal.example/jrtj/", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A true return means the web view does not load the link itself; the article opens as a
        // started screen instead.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://news.portal.example/jrtj/2019/0312/1024.html"));
        Intent article = Phone.nextStarted();
        assertEquals("今日推荐", article.getStringExtra("title"));
        assertEquals("RecommendToday", article.getStringExtra("from"));
        // For this link the expected title matches its percent-encoded title query parameter, and
        // its different path gives a different from tag.
        client.shouldOverrideUrlLoading(page, "http://news.portal.example/2018lhgg/77.html?title=%E6%B7%B1%E5%8C%96%E6%94%B9%E9%9D%A9&a=1");
        article = Phone.nextStarted();
        assertEquals("深化改革", article.getStringExtra("title"));
        assertEquals("LocalExperience", article.getStringExtra("from"));

        // Links and requests off the portal go nowhere.
        client.shouldOverrideUrlLoading(page, "http://ads.example/x.html");
        assertNull(Phone.nextStarted());
        // A null response lets a portal resource load normally, while a non-null response takes
        // the place of the off-portal request.
        assertNull(client.shouldInterceptRequest(page, "http://news.portal.example/css/site.css"));
        assertNotNull(client.shouldInterceptRequest(page, "http://ads.example/track.js"));
    }
}
