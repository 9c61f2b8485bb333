/*
 * Changes the password of user 101 with an SMS code. The @Before step signs in, waits for the
 * loading HUD that fetches the user's mobile, requests a code for that mobile and fills both
 * new-password fields, so each test only sets the code and presses OK. password() reads the stored
 * password back from the stub store.
 */
package cn.telvano.guide.redcloudsystem.activity;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import org.junit.Before;
import org.junit.Test;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ModifyPasswordActivityTest extends PhoneTest {

    private ModifyPasswordActivity screen;

    @Before
    public void openAsZhangwei() {
        Phone.signIn("zhangwei");
        screen = Phone.launch(ModifyPasswordActivity.class, null);
        // The code is requested only after the HUD closes, once the mobile is known.
        Phone.waitFor("the user's mobile", 8000, () -> !screen.loadingHud.isShowing());
        screen.btnCode.performClick();
        Phone.waitFor("the code", 8000, () -> AccountRoutes.lastCode(Phone.server().store(), "13800000001") != null);
        screen.etNewPassword.setText("NewPass1");
        screen.etNewPasswordAgain.setText("NewPass1");
    }

    private String password() {
        return Phone.server().store().find("users", "id", "101").get("password").getAsString();
    }

    @Test
    public void changesThePasswordWithTheCodeSentToTheMobile() {
        screen.etCode.setText(AccountRoutes.lastCode(Phone.server().store(), "13800000001"));
        screen.btnOK.performClick();
        Phone.waitFor("the change", 8000, () -> screen.isFinishing());
        assertEquals("修改成功", Phone.toast());
        assertEquals("NewPass1", password());
    }

    @Test
    public void aWrongCodeChangesNothing() {
        // 12345x is not the code that was sent, so the stored Passw0rd must be left as it was.
        screen.etCode.setText("12345x");
        screen.btnOK.performClick();
        Phone.waitFor("the refusal", 8000, () -> "验证码错误".equals(Phone.toast()));
        assertEquals("Passw0rd", password());
        assertFalse(screen.isFinishing());
    }
}
