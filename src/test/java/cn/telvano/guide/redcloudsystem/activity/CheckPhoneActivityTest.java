package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckPhoneActivityTest extends PhoneTest {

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
        Intent pick = Phone.nextStarted(3000);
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
        assertEquals(MainActivity.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        assertEquals("王芳.示范市编办.政务", BaseApplication.getString("sub", ""));
    }

    @Test
    public void retrievesThePhonesAccountsBySmsCode() {
        Intent type2 = new Intent(Phone.app(), CheckPhoneActivity.class).putExtra("type", 2);
        CheckPhoneActivity check = Phone.launch(CheckPhoneActivity.class, type2);
        assertEquals("账号找回", check.tvTitle.getText().toString());
        check.phoneNumber.setText("13800000001");
        check.getPhoneCheckCode.performClick();
        Phone.waitFor("the code", 8000, () -> AccountRoutes.lastCode(Phone.server().store(), "13800000001") != null);
        check.checkCode.setText(AccountRoutes.lastCode(Phone.server().store(), "13800000001"));
        check.btnNext.performClick();

        RetrieveAcountActivity retrieve = (RetrieveAcountActivity) Phone.follow(8000);
        String texts = Phone.texts(retrieve);
        assertTrue(texts, texts.contains("张伟.示范省编办.政务") && texts.contains("张伟.示范市人社局.政务"));
        retrieve.btnOK.performClick();
        assertEquals("请选择一个账号", Phone.toast());
        shadowOf(retrieve.lv).performItemClick(1);
        retrieve.btnOK.performClick();
        Login login = (Login) Phone.follow(3000);
        assertEquals("13800000001", login.phoneNumber.getText().toString());
        assertEquals("张伟.示范市人社局.政务", login.getIntent().getStringExtra("domainName"));
    }

    @Test
    public void anUnknownPhoneIsOfferedRegistration() {
        Intent type2 = new Intent(Phone.app(), CheckPhoneActivity.class).putExtra("type", 2);
        CheckPhoneActivity check = Phone.launch(CheckPhoneActivity.class, type2);
        check.phoneNumber.setText("13900000009");
        check.getPhoneCheckCode.performClick();
        Phone.waitFor("the offer", 8000, () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.waitFor("the registration step", 3000, () -> "用户注册".equals(check.tvTitle.getText().toString()));
    }
}
