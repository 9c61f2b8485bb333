/*
 * Drives the invite screen against the stub server. The invite() helper launches InviteActivity,
 * types a mobile number and presses invite, and each test then checks the dialog, toast, stored
 * invitation or request log that follows. The @Before step stores a userId first, so every invite
 * in this class goes out for user 101.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Dialog;
import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class InviteActivityTest extends PhoneTest {

    @Before
    public void signedIn() {
        BaseApplication.putString("userId", "101");
    }

    /**
     * Returns at once without waiting, so callers must wait for any server round trip themselves;
     * a local refusal is read straight after the click.
     */
    private static InviteActivity invite(String phone) {
        InviteActivity a = Phone.launch(InviteActivity.class, null);
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        a.findViewById(R.id.btnInvite).performClick();
        return a;
    }

    @Test
    public void anInvitedColleagueIsToldThroughWeChat() {
        InviteActivity a = invite("13900000031");
        Phone.waitFor("the notice offer", 8000, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(Phone.find(offer.getWindow().getDecorView(), "已邀请成功，使用微信通知用户"));
        // After a successful invite the number field is expected to be emptied and the invitation
        // stored under its mobile.
        assertEquals("", ((EditText) a.findViewById(R.id.etPhone)).getText().toString());
        assertNotNull(Phone.server().store().find("invitations", "mobile", "13900000031"));

        // Pressing the notify button must dismiss the offer and hand OnekeyShare a WeChat share
        // whose text carries the invited number.
        Phone.find(offer.getWindow().getDecorView(), "通知用户").performClick();
        assertFalse(offer.isShowing());
        assertEquals("您的登录账号：13900000031 如已登录请退出账号重新登录",
                OnekeyShare.getLastShown().shareTo("Wechat").toMap().get("text"));
    }

    @Test
    public void aMalformedOrKnownNumberIsRefused() {
        invite("1390000");
        assertEquals("手机号格式不正确", Phone.toast());

        // 13900000011 is well formed, so this one reaches the server; the single POST in the log
        // shows that the 7-digit 1390000 above was refused on the phone and sent nothing.
        invite("13900000011");
        Phone.waitFor("the server's refusal", 8000, () -> "13900000011已注册".equals(Phone.toast()));
        assertEquals(1, java.util.Collections.frequency(Phone.server().log, "POST /api/auth/batch/mobile"));
    }
}
