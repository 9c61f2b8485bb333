/*
 * Robolectric tests of the main screen, run against the stub server. The first launches the app
 * with a title and URL in the launcher intent and expects MainActivity and then a WebViewActivity
 * showing that title, then waits for the home tab's content to appear. The second checks that
 * pressing back twice within two seconds exits.
 */
package cn.telvano.guide.redcloudsystem;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.activity.AppStart;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends PhoneTest {

    @Test
    public void theLauncherOpensTheHomeTabAndThePushedPageOnTop() {
        Phone.signIn("zhangwei");
        Intent push = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        push.putExtra("title", "通知公告").putExtra("url", "https://app.guide.example/notice/12.html");
        Phone.launch(AppStart.class, push);

        Activity main = Phone.follow(8000);
        assertTrue(main instanceof MainActivity);
        Activity web = Phone.follow(8000);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("通知公告", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        Phone.waitFor("the home tab's hot laws", 8000, () -> Phone.findText(main, "示范省机构编制管理条例") != null);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        Phone.signIn("zhangwei");
        MainActivity main = Phone.launch(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2.5 s is longer than the two-second window, so the next press only shows the prompt
        // again, and the press after it, within the window, finishes the activity.
        Phone.idle(2500);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
