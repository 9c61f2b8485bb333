package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;

import cn.telvano.guide.redcloudsystem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @After
    public void tearDown() {
        Phone.reset();
    }

    @Test
    public void withoutTokenTheLauncherEndsOnLogin() {
        Intent launch = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        assertEquals(AppStart.class.getName(), launch.getComponent().getClassName());
        Activity appStart = Phone.launch(AppStart.class, launch);

        Activity login = Phone.follow(8000);
        assertTrue(login instanceof Login);
        assertTrue(appStart.isFinishing());
        assertNotNull(login.findViewById(R.id.phone_number));
        assertNotNull(login.findViewById(R.id.btn_login));
        assertTrue(Phone.server().log.contains("GET /app/version.json"));
        assertTrue(Phone.server().log.contains("POST /api/auth/refresh"));
    }
}
