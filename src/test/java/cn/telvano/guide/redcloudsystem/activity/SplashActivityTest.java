/*
 * Tests the intro pager. Without a token, it has five pages and five dots, and the leave button
 * opens Login and clears the "first_start" flag. With a "token" extra, the enter button shows only
 * on the last page and opens MainActivity.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SplashActivityTest extends PhoneTest {

    @Test
    public void pagesWithDotsThenLoginOrWithATokenTheMainScreen() {
        SplashActivity intro = Phone.launch(SplashActivity.class, null);
        ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpage);
        // The dot row has one dot per page: 5 and 5.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((LinearLayout) intro.findViewById(R.id.llPoint)).getChildCount());
        intro.findViewById(R.id.leave).performClick();
        assertEquals(Login.class.getName(), Phone.nextStarted(3000).getComponent().getClassName());
        // Leaving stores "first_start" as false; the true default would only come back if nothing
        // were stored.
        assertFalse(BaseApplication.getBoolean("first_start", true));

        Intent withToken = new Intent(Phone.app(), SplashActivity.class).putExtra("token", "tk-1");
        SplashActivity again = Phone.launch(SplashActivity.class, withToken);
        View enter = again.findViewById(R.id.guideTv);
        // The enter button stays hidden until the pager reaches index 4, the fifth and last page.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) again.findViewById(R.id.viewpage)).setCurrentItem(4);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), Phone.nextStarted(3000).getComponent().getClassName());
    }
}
