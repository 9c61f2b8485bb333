/*
 * Covers the SMS login. requestCode() types the mobile, taps the code button and reads the sent
 * code back from the stub store, and storedToken() turns the saved token preference back into the
 * value the stub issued. One test starts from AppStart, goes through its next screen into Login,
 * signs in, and checks MainActivity, the token's owner, the saved area and organisation, and the
 * registration call. The other checks a malformed number and a wrong code.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.view.View;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;

import org.junit.Test;

import stubserver.AccountRoutes;
import stubserver.Phone;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends PhoneTest {

    /** Asks for a code, waits until the server has sent it and returns it. */
    static String requestCode(Login login, String mobile) {
        Store store = Phone.server().store();
        login.phoneNumber.setText(mobile);
        login.getPhoneCheckCode.performClick();
        Phone.waitFor("the code", 8000, () -> AccountRoutes.lastCode(store, mobile) != null);
        return AccountRoutes.lastCode(store, mobile);
    }

    /** The token the app holds (stored encrypted). */
    static String storedToken() {
        // The first two characters of the preference are dropped before decryptHex, so the rest
        // must be the hex ciphertext.
        return AesHexUtil.decryptHex(AppContext.getInstance().getPref("token").substring(2));
    }

    @Test
    public void logsInByPhoneAndSmsCode() {
        Phone.launch(AppStart.class, null);
        // The leave button on the screen that follows AppStart leads to Login.
        Phone.follow(8000).findViewById(R.id.leave).performClick();
        Login login = (Login) Phone.follow(3000);
        login.checkCode.setText(requestCode(login, "13800000001"));
        // A label such as 59秒, digits then 秒, shows the code button has started counting down.
        Phone.waitFor("the timer", 3000, () -> login.getPhoneCheckCode.getText().toString().matches("\\d+秒"));
        login.login.performClick();

        Intent main = Phone.nextStarted(8000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The stub maps each token to its account, so the decrypted token must belong to the
        // expected user.
        assertEquals("zhangwei", Phone.server().store().tokens.get(storedToken()));
        assertEquals("440000", BaseApplication.getString("areaCode", ""));
        assertEquals("示范省机构编制委员会办公室", BaseApplication.getString("orgName", ""));
        assertTrue(Phone.server().log.contains("POST /api/bbt/regist"));
    }

    @Test
    public void aMalformedNumberOrAWrongCodeIsRefused() {
        Login login = Phone.launch(Login.class, null);
        login.phoneNumber.setText("1380000");
        login.getPhoneCheckCode.performClick();
        // The prompt shows and no jcaptcha request is logged, so a malformed number is caught
        // before any network call.
        assertEquals(View.VISIBLE, login.phoneNumberPrompt.getVisibility());
        assertEquals("手机号格式不正确", login.phoneNumberPrompt.getText().toString());
        assertFalse(Phone.server().log.stream().anyMatch(r -> r.contains("jcaptcha")));

        String code = requestCode(login, "13800000001");
        // Any code but the real one will do; 111111 is used only when the real code happens to be
        // 000000.
        login.checkCode.setText(code.equals("000000") ? "111111" : "000000");
        login.login.performClick();
        Phone.waitFor("the refusal", 8000, () -> "验证码错误或已过期".equals(Phone.toast()));
        // null means no screen was started after the refusal.
        assertEquals(null, Phone.nextStarted());
    }
}
