/*
 * Tests moving a signed-in user's identity authentication to another organisation. The @Before
 * step opens the result page, starts authenticating again, fills the first step and waits for the
 * second. The second step names the new organisation's administrator with a masked name and phone
 * tail. Each test then answers with administrator details.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class IDAuthActivityTest extends PhoneTest {

    private IDAuthActivity auth;

    /** Zhang Wei, signed in with the province's office, asks to move to the city's. */
    @Before
    public void openFromTheResultPage() {
        Phone.signIn("zhangwei");
        IDAuthResultActivity result = Phone.launch(IDAuthResultActivity.class, null);
        assertEquals("示范省机构编制委员会办公室", result.tvOrg.getText().toString());
        result.btnAuthAgain.performClick();
        auth = (IDAuthActivity) Phone.follow(3000);
        assertEquals("当前认证：zhangwei 示范省机构编制委员会办公室", auth.tvCurrentAuth.getText().toString());
        auth.etRealName.setText("张伟");
        auth.etOrg.setText("示范市机构编制委员会办公室");
        auth.btnNext.performClick();
        Phone.waitFor("the second step", 8000, () -> auth.ll2.getVisibility() == View.VISIBLE);
        assertEquals("提示信息：请填写本单位管理员信息（管理员：李*，手机尾号0002）", auth.tvTips.getText().toString());
    }

    @Test
    public void theAdminConfirmsAndTheAppRestartsWithTheNewOrganisation() {
        auth.etAdminName.setText("李娜");
        auth.etAdminPhone.setText("13800000002");
        auth.btnAuth.performClick();
        Phone.waitFor("the confirmation", 8000, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        // The new organisation and its area code are stored before the dialog is confirmed.
        assertEquals("示范市机构编制委员会办公室", BaseApplication.getString("orgName", ""));
        assertEquals("440100", BaseApplication.getString("areaCode", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmOk).performClick();
        // Confirming restarts the app from AppStart.
        assertEquals(AppStart.class.getName(), Phone.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void aWrongAdminIsRefused() {
        auth.etAdminName.setText("李娜");
        auth.etAdminPhone.setText("13800000009");
        auth.btnAuth.performClick();
        Phone.waitFor("the refusal", 8000, () -> "管理员姓名或手机号不正确".equals(Phone.toast()));
        // A refusal leaves the stored organisation as it was.
        assertEquals("示范省机构编制委员会办公室", BaseApplication.getString("orgName", ""));
    }
}
