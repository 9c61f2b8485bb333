/*
 * Checks the law detail screen, fed a LawInfo parsed from the stub store's record fg07. Header
 * fields render as label and value lines, and the body goes into the WebView as HTML. Dragging the
 * popup text-size bar to its right end must both save and apply the largest size.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebSettings;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LawDetailActivityTest extends PhoneTest {

    @Test
    public void headerFullTextAndALargerTextSize() {
        LawInfo law = new Gson().fromJson(Phone.server().store().find("laws", "id", "fg07"), LawInfo.class);
        LawDetailActivity a = Phone.launch(LawDetailActivity.class, new Intent(Phone.app(), LawDetailActivity.class).putExtra("law", law));
        // The empty layout going away marks the end of loading; the text checks below would race
        // the request without this wait.
        Phone.waitFor("the full text", 8000, () -> a.emptyLayout.getVisibility() == View.GONE);
        String texts = Phone.texts(a);
        assertTrue(texts.startsWith("详情\n信访条例\n发布部门：\n国务院\n发文字号：\n国务院令第431号\n"));
        assertTrue(texts.contains("时效性：\n已失效\n"));
        String html = shadowOf((WebView) a.tvContent.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>第一条　为了保持各级人民政府同人民群众的密切联系"));

        a.ivMore.performClick();
        // The popup is read from the application shadow right after the menu tap; the idle lets
        // the bar lay out so getWidth() is non-zero before it is touched.
        View bar = shadowOf(Phone.app()).getLatestPopupWindow().getContentView().findViewById(R.id.bar);
        Phone.idle(200);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP both at x = bar width put the thumb at the far right end; the test expects
        // that to store 3 under textsize and to map to LARGEST.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        assertEquals(3, BaseApplication.getInt("textsize", 1));
        assertEquals(WebSettings.TextSize.LARGEST, a.tvContent.getSettings().getTextSize());
    }
}
