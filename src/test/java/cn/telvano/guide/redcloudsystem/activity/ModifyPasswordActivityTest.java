package cn.telvano.guide.redcloudsystem.activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    private ModifyPasswordActivity screen;

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @Before
    public void openAsZhangwei() {
        Phone.signIn("zhangwei");
        screen = Phone.launch(ModifyPasswordActivity.class, null);
        Phone.waitFor("the user's mobile", 8000, () -> !screen.progressHud3.isShowing());
        screen.btnCode.performClick();
        Phone.waitFor("the code", 8000, () -> AccountRoutes.lastCode(Phone.server().store(), "13800000001") != null);
        screen.etNewPassword.setText("NewPass1");
        screen.etNewPasswordAgain.setText("NewPass1");
    }

    @After
    public void tearDown() {
        Phone.reset();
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
        screen.etCode.setText("12345x");
        screen.btnOK.performClick();
        Phone.waitFor("the refusal", 8000, () -> "验证码错误".equals(Phone.toast()));
        assertEquals("Passw0rd", password());
        assertFalse(screen.isFinishing());
    }
}
