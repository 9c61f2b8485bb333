/*
 * Logs in by user name, password and picture code against the stub server. The code is read back
 * from the store through AccountRoutes.lastCode with a null mobile. A wrong password is refused,
 * and after a new picture code the right one opens MainActivity and saves the profile to
 * preferences.
 */
package cn.telvano.guide.redcloudsystem.activity;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class LoginByUserNameActivityTest extends PhoneTest {

    @Test
    public void logsInByNamePasswordAndPictureCode() {
        LoginByUserNameActivity screen = Phone.launch(LoginByUserNameActivity.class, null);
        // The drawable showing means a code has been issued before it is read back.
        Phone.waitFor("the picture code", 8000, () -> screen.ivCode.getDrawable() != null);
        screen.etUserName.setText("lina");
        screen.etPassword.setText("Wrong123");
        screen.etCode.setText(AccountRoutes.lastCode(Phone.server().store(), null));
        screen.btnLogin.performClick();
        Phone.waitFor("the refusal", 8000, () -> "用户名或密码错误".equals(Phone.toast()));

        // Tapping the picture asks for a fresh code, and the new one is read instead of reusing
        // the first.
        screen.ivCode.performClick();
        Phone.waitFor("a new picture code", 8000, () -> AccountRoutes.lastCode(Phone.server().store(), null) != null);
        screen.etPassword.setText("Secret123");
        screen.etCode.setText(AccountRoutes.lastCode(Phone.server().store(), null));
        screen.btnLogin.performClick();

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        assertEquals("lina", BaseApplication.getString("sub", ""));
        assertEquals("lina", BaseApplication.getString("loginusername", ""));
        assertEquals("示范市", BaseApplication.getString("areaName", ""));
        // The password the server hands back is kept encrypted, as the token is.
        assertNotEquals("Secret123", BaseApplication.getString("password", ""));
        // The raw preference differs, while getDecodedPref gives back Secret123, so reads must go
        // through the decoder.
        assertEquals("Secret123", AppContext.getInstance().getDecodedPref("password"));
    }
}
