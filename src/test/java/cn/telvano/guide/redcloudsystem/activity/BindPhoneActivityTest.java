/*
 * Checks the WeChat path around binding a phone. Without WeChat installed, Login only shows a
 * toast. BindPhoneActivity, launched with the extras Login would pass, requests an SMS code and
 * binds with it. It then opens the main screen, and the server stores the openID on the account
 * that owns that phone number.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;

import org.junit.Test;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class BindPhoneActivityTest extends PhoneTest {

    @Test
    public void withoutWeChatLoginSaysSoAndABoundPhoneOpensTheMainScreen() {
        Login login = Phone.launch(Login.class, null);
        // No WeChat app is installed under Robolectric, so the click ends in the not-installed
        // toast.
        login.tvWXLogin.performClick();
        assertEquals("您没有安装微信", Phone.toast());

        // the extras Login puts when the server knows the WeChat account but no phone for it
        Intent intent = new Intent(Phone.app(), BindPhoneActivity.class).putExtra("openID", "oWx-lina")
                .putExtra("accessToken", "wx-at").putExtra("unionid", "uWx-lina").putExtra("expiresIn", 7200L)
                .putExtra("refreshToken", "wx-rt").putExtra("scope", "snsapi_userinfo");
        BindPhoneActivity bind = Phone.launch(BindPhoneActivity.class, intent);
        bind.phoneNumber.setText("13800000002");
        bind.getPhoneCheckCode.performClick();
        // lastCode reads the code the server recorded for that number, and it stays null until the
        // code request has been handled.
        Phone.waitFor("the code", 8000, () -> AccountRoutes.lastCode(Phone.server().store(), "13800000002") != null);
        bind.checkCode.setText(AccountRoutes.lastCode(Phone.server().store(), "13800000002"));
        bind.btnBind.performClick();

        assertEquals(MainActivity.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        // User 102 is the account the bound phone number belongs to, and it now carries the WeChat
        // openID.
        assertEquals("oWx-lina", Phone.server().store().find("users", "id", "102").get("wxOpenId").getAsString());
    }
}
