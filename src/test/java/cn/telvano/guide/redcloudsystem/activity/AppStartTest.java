/*
 * Follows what the launcher activity AppStart does on each kind of start. With no token, the first
 * start shows the guide and a later start goes straight to Login. An issued token is refreshed and
 * opens the main screen. An incomplete account returns to Login, a newer release asks first and
 * then continues, and a forced release opens the update screen. Next screens are read from
 * Robolectric's started-activity record via Phone.follow and Phone.nextStarted.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends PhoneTest {

    @Test
    public void withoutTokenTheLauncherEndsOnLoginAfterTheGuideOfTheFirstStart() {
        // The manifest's launcher entry must resolve to AppStart for the rest of the test to
        // reflect a real start.
        Intent launch = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        assertEquals(AppStart.class.getName(), launch.getComponent().getClassName());
        Activity first = Phone.launch(AppStart.class, launch);
        // On the first start AppStart hands over to the SplashActivity guide and finishes itself.
        // The second launch below goes directly to Login, so the guide is shown once.
        Activity guide = Phone.follow(8000);
        assertTrue(guide instanceof SplashActivity);
        assertTrue(first.isFinishing());
        guide.findViewById(R.id.leave).performClick();
        assertTrue(Phone.follow(3000) instanceof Login);

        Activity appStart = Phone.launch(AppStart.class, launch);
        Activity login = Phone.follow(8000);
        assertTrue(login instanceof Login);
        assertTrue(appStart.isFinishing());
        assertNotNull(login.findViewById(R.id.phone_number));
        assertNotNull(login.findViewById(R.id.btn_login));
        // Even with no token, a start asks for the version file and tries a token refresh.
        assertTrue(Phone.server().log.contains("GET /app/version.json"));
        assertTrue(Phone.server().log.contains("POST /api/auth/refresh"));
    }

    @Test
    public void anIssuedTokenIsRenewedAndOpensTheMainScreen() {
        Phone.signIn("zhangwei");
        String token = LoginTest.storedToken();
        Phone.launch(AppStart.class, null);

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        String renewed = LoginTest.storedToken();
        // A refresh replaces the token: the new one maps to zhangwei in the server's store and the
        // old one is removed.
        assertNotEquals(token, renewed);
        assertEquals("zhangwei", Phone.server().store().tokens.get(renewed));
        assertFalse(Phone.server().store().tokens.containsKey(token));
    }

    @Test
    public void anIncompleteAccountGoesBackToLogin() {
        // isComplete set to "1" marks lina's account as incomplete, which sends AppStart to Login
        // with the sub preference already set to lina.
        Phone.server().store().find("users", "username", "lina").addProperty("isComplete", "1");
        Phone.signIn("lina");
        Phone.launch(AppStart.class, null);

        assertEquals(Login.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        assertEquals("lina", BaseApplication.getString("sub", ""));
    }

    @Test
    public void aNewerReleaseAsksFirstThenGoesOn() {
        JsonObject release = Phone.server().store().data.getAsJsonObject("release");
        // A higher versionCode without the force flag only offers the update. Cancelling lets the
        // start continue to the guide, since each test begins as a first start.
        release.addProperty("versionCode", "10001");
        release.addProperty("versionName", "1.0.1");
        Phone.launch(AppStart.class, null);

        Phone.waitFor("the update dialog", 8000, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("【1.0.1版本新特性】", ((TextView) dialog.findViewById(R.id.version_update)).getText().toString());
        dialog.findViewById(R.id.cancel_update).performClick();
        assertTrue(Phone.follow(8000) instanceof SplashActivity);
    }

    @Test
    public void aForcedReleaseOpensTheUpdateScreen() {
        JsonObject release = Phone.server().store().data.getAsJsonObject("release");
        // With isForceUpdate set to "1", no dialog is shown. AppStart opens ForceUpdateApp with
        // the absolute download URL and finishes itself.
        release.addProperty("versionCode", "10002");
        release.addProperty("isForceUpdate", "1");
        Activity appStart = Phone.launch(AppStart.class, null);

        Activity next = Phone.follow(8000);
        assertTrue(next instanceof ForceUpdateApp);
        assertEquals(Phone.server().baseUrl() + release.get("downloadUrl").getAsString(), next.getIntent().getStringExtra("downloadApkUrl"));
        assertTrue(appStart.isFinishing());
    }
}
