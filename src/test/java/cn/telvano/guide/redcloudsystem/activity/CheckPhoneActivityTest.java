package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckPhoneActivityTest {

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @After
    public void tearDown() {
        Phone.reset();
    }

    @Test
    public void registersByVoiceCodeThenLogsInWithTheNewAccount() {
        CheckPhoneActivity check = Phone.launch(CheckPhoneActivity.class, null);
        check.phoneNumber.setText("13900000009");
        check.tvVoiceCode.performClick();
        Phone.waitFor("the voice code", 8000, () -> "请求成功，请稍候".equals(Phone.toast()));
        check.checkCode.setText(AccountRoutes.lastCode(Phone.server().store(), "13900000009"));
        check.btnNext.performClick();

        RegisterActivity register = (RegisterActivity) Phone.follow(8000);
        register.rlArea.performClick();
        Intent pick = Phone.started(3000);
        // what SelectAreaActivity stores for a pick
        BaseApplication.putString("selectareaid", "a2");
        BaseApplication.putString("selectareacode", "440100");
        BaseApplication.putString("selectareaname", "示范市");
        shadowOf(register).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Phone.waitFor("the organisation", 8000, () -> register.etOrg.getText().length() > 0);
        assertEquals("示范市机构编制委员会办公室", register.etOrg.getText().toString());
        register.etName.setText("王芳");
        register.etDepartment.setText("综合处");
        register.btnOK.performClick();

        RegisterDoneActivity done = (RegisterDoneActivity) Phone.follow(8000);
        assertEquals("王芳.示范市编办.政务", done.getIntent().getStringExtra("domainName"));
        done.btnLogin.performClick();
        Login login = (Login) Phone.follow(3000);
        assertEquals("13900000009", login.phoneNumber.getText().toString());
        login.checkCode.setText(LoginTest.requestCode(login, "13900000009"));
        login.login.performClick();
        assertEquals(MainActivity.class.getName(), Phone.started(8000).getComponent().getClassName());
        assertEquals("王芳.示范市编办.政务", BaseApplication.getString("sub", ""));
    }
}
