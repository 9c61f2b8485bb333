/*
 * Tests confirming or cancelling a web sign-in from a scanned QR code. The @Before step signs in,
 * takes the signInCodes record from the stub store, passes it as a ScanQrCode with its info URL
 * and launches OAuthSignIn. The tests read the same JsonObject afterwards to see the state the
 * server wrote: 1 with the user name after confirming, 2 after cancelling. The screen finishes
 * with result code 100 or 110.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.ScanQrCode;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OAuthSignInTest extends PhoneTest {

    private OAuthSignIn screen;
    /**
     * Tests set state on this object before acting and read it after the server answers.
     */
    private JsonObject signIn;

    /** Zhang Wei, signed in, has scanned the code a web page shows: its info opens the screen. */
    @Before
    public void openTheScannedCode() {
        Phone.signIn("zhangwei");
        signIn = Phone.server().store().find("signInCodes", "id_code", "990857177238");
        Intent intent = new Intent(Phone.app(), OAuthSignIn.class)
                .putExtra("scanQrCodeLogin", new Gson().fromJson(signIn, ScanQrCode.class))
                .putExtra("scanQrCodeLoginInfoUrl", "https://sso.example/c/a/990857177238");
        screen = Phone.launch(OAuthSignIn.class, intent);
        assertTrue(Phone.texts(screen).contains("即将登录  政务服务网,请确认是本人操作"));
    }

    @Test
    public void confirmingSignsInOnTheWeb() {
        screen.confirmOAuth.performClick();
        Phone.waitFor("the sign-in", 8000, () -> screen.isFinishing());
        assertEquals("登录成功", Phone.toast());
        // 100 is the result code after confirming; cancelling below gives 110.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("1", signIn.get("state").getAsString());
        assertEquals("zhangwei", signIn.get("username").getAsString());
    }

    @Test
    public void cancellingTellsTheWeb() {
        screen.cancelSignIn.performClick();
        Phone.waitFor("the cancel", 8000, () -> screen.isFinishing());
        assertEquals("取消授权登录成功", Phone.toast());
        assertEquals(110, shadowOf(screen).getResultCode());
        assertEquals("2", signIn.get("state").getAsString());
    }

    @Test
    public void aCodeUsedMeanwhileIsRefused() {
        // State 2 is set before confirming, so the code is already used; the expiry dialog shows,
        // and OK closes the screen with result 100.
        signIn.addProperty("state", "2");
        screen.confirmOAuth.performClick();
        Phone.waitFor("the refusal", 8000, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        ConfirmDialog2 dialog = (ConfirmDialog2) ShadowDialog.getLatestDialog();
        assertEquals("二维码已经过期，请重新刷新！", ((TextView) dialog.findViewById(R.id.confirmMessage)).getText().toString());
        dialog.findViewById(R.id.confirmOk).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
    }
}
