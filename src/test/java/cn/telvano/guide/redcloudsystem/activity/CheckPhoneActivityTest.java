/*
 * Drives the phone-check screen through three Robolectric flows against the stub server:
 * registering a new phone with a voice code and then logging in, retrieving a known phone's
 * accounts with an SMS code, and offering registration to an unknown phone. Each flow reads the
 * one-time code the stub server stored for the number, types it, and follows the activities that
 * the screens start in turn. The drawing helpers render the code button's background and measure
 * its text contrast. This lets the button's look be checked before, during and after the resend
 * countdown.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.AccountRoutes;
import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels for drawn() to sample.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckPhoneActivityTest extends PhoneTest {

    /** The colour in the middle of the control's background as it is drawn now. */
    private static int drawn(TextView control) {
        // Only the centre pixel (4, 4) is read, so whatever the drawable does at its edges does
        // not count.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // getCurrent() gives the drawable for the state the view is in now, which is how the
        // countdown look is told apart from the ready look.
        Drawable d = control.getBackground().getCurrent();
        // A drawable paints into its bounds, which start empty, so they are set to the whole
        // bitmap before drawing.
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }

    /** How far the control's text stands out from its background (WCAG contrast ratio). */
    private static double contrast(TextView control) {
        // The text colour is also taken for the view's present state, so both sides of the ratio
        // match what is on screen now.
        double a = luminance(control.getCurrentTextColor()), b = luminance(drawn(control));
        // The lighter luminance goes on top, so the ratio runs from 1 for equal colours to 21 for
        // black on white (1.05 / 0.05).
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    private static double luminance(int c) {
        double l = 0;
        int[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
        double[] weight = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double v = rgb[i] / 255.0;
            // Each channel is linearised from sRGB before weighting: small values scale linearly
            // and the rest follow the 2.4 power curve. White gives v = 1 and a term of 1 per
            // channel, so l = 0.2126 + 0.7152 + 0.0722 = 1. Black gives 0.
            l += weight[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    @Test
    public void registersByVoiceCodeThenLogsInWithTheNewAccount() {
        // A null intent carries no type extra, and this path leads to registration, unlike the
        // type 2 tests below.
        CheckPhoneActivity check = Phone.launch(CheckPhoneActivity.class, null);
        check.phoneNumber.setText("13900000009");
        check.tvVoiceCode.performClick();
        // Waiting on the toast makes sure the request has been answered before lastCode is read.
        Phone.waitFor("the voice code", 8000, () -> "请求成功，请稍候".equals(Phone.toast()));
        // lastCode reads the code the stub server issued to this number, so no real call or SMS is
        // involved.
        check.checkCode.setText(AccountRoutes.lastCode(Phone.server().store(), "13900000009"));
        check.btnNext.performClick();

        RegisterActivity register = (RegisterActivity) Phone.follow(8000);
        register.rlArea.performClick();
        // The area tap starts another activity, and nextStarted returns its intent so that a
        // result can be delivered for it.
        Intent pick = Phone.nextStarted(3000);
        // what SelectAreaActivity stores for a pick
        BaseApplication.putString("selectareaid", "a2");
        BaseApplication.putString("selectareacode", "440100");
        BaseApplication.putString("selectareaname", "示范市");
        // The result is cancelled and carries no data, so the register screen can learn the area
        // only from the three stored values above.
        shadowOf(register).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The organisation field is filled only some time after the area arrives, so the check
        // waits until it is not empty.
        Phone.waitFor("the organisation", 8000, () -> register.etOrg.getText().length() > 0);
        assertEquals("示范市机构编制委员会办公室", register.etOrg.getText().toString());
        register.etName.setText("王芳");
        register.etDepartment.setText("综合处");
        register.btnOK.performClick();

        RegisterDoneActivity done = (RegisterDoneActivity) Phone.follow(8000);
        // The new account's domain name reaches the done screen as an intent extra.
        assertEquals("王芳.示范市编办.政务", done.getIntent().getStringExtra("domainName"));
        done.btnLogin.performClick();
        Login login = (Login) Phone.follow(3000);
        assertEquals("13900000009", login.phoneNumber.getText().toString());
        // A login code is requested separately from the one used to register.
        login.checkCode.setText(LoginTest.requestCode(login, "13900000009"));
        login.login.performClick();
        assertEquals(MainActivity.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        // After a code log-in the stored subject is the new domain name itself.
        assertEquals("王芳.示范市编办.政务", BaseApplication.getString("sub", ""));
    }

    @Test
    public void retrievesThePhonesAccountsBySmsCode() {
        Intent type2 = new Intent(Phone.app(), CheckPhoneActivity.class).putExtra("type", 2);
        CheckPhoneActivity check = Phone.launch(CheckPhoneActivity.class, type2);
        // Type 2 switches the screen to account retrieval, which shows in its title.
        assertEquals("账号找回", check.tvTitle.getText().toString());
        check.phoneNumber.setText("13800000001");
        // The background colour before any click is kept as the ready look, for the comparisons
        // during and after the countdown.
        int ready = drawn(check.getPhoneCheckCode);
        assertTrue(contrast(check.getPhoneCheckCode) >= 4.5);
        check.getPhoneCheckCode.performClick();
        Phone.waitFor("the code", 8000, () -> AccountRoutes.lastCode(Phone.server().store(), "13800000001") != null);
        Phone.waitFor("the countdown", 3000, () -> check.getPhoneCheckCode.getText().toString().endsWith("秒后重新获取"));
        // While counting down, the button must look different from its ready state yet keep text
        // contrast of at least 4.5, the WCAG level for normal text.
        assertTrue(drawn(check.getPhoneCheckCode) != ready && contrast(check.getPhoneCheckCode) >= 4.5);
        // Idling the main looper for 61 seconds runs all of the countdown's delayed posts, so the
        // button returns to its first label and colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", check.getPhoneCheckCode.getText().toString());
        assertTrue(drawn(check.getPhoneCheckCode) == ready && contrast(check.getPhoneCheckCode) >= 4.5);
        check.checkCode.setText(AccountRoutes.lastCode(Phone.server().store(), "13800000001"));
        check.btnNext.performClick();

        RetrieveAcountActivity retrieve = (RetrieveAcountActivity) Phone.follow(8000);
        // All text on the screen is joined into one string so that both seeded accounts can be
        // checked at once; the string doubles as the failure message.
        String texts = Phone.texts(retrieve);
        assertTrue(texts, texts.contains("张伟.示范省编办.政务") && texts.contains("张伟.示范市人社局.政务"));
        retrieve.btnOK.performClick();
        // Confirming with nothing picked only toasts, and the screen stays for the next attempt.
        assertEquals("请选择一个账号", Phone.toast());
        // Position 1 picks the second listed account, whose domain name the login screen then
        // receives.
        shadowOf(retrieve.lv).performItemClick(1);
        retrieve.btnOK.performClick();
        Login login = (Login) Phone.follow(3000);
        assertEquals("13800000001", login.phoneNumber.getText().toString());
        assertEquals("张伟.示范市人社局.政务", login.getIntent().getStringExtra("domainName"));
        // the code log-in signs in the picked account of the phone
        login.checkCode.setText(LoginTest.requestCode(login, "13800000001"));
        login.login.performClick();
        assertEquals(MainActivity.class.getName(), Phone.nextStarted(8000).getComponent().getClassName());
        // Here the stored subject is an account id, not the domain name as in the registration
        // flow.
        assertEquals("zhangwei_rs", BaseApplication.getString("sub", ""));
    }

    @Test
    public void anUnknownPhoneIsOfferedRegistration() {
        Intent type2 = new Intent(Phone.app(), CheckPhoneActivity.class).putExtra("type", 2);
        CheckPhoneActivity check = Phone.launch(CheckPhoneActivity.class, type2);
        check.phoneNumber.setText("13900000009");
        check.getPhoneCheckCode.performClick();
        // An unknown number in retrieval mode gets a dialog instead of a code.
        Phone.waitFor("the offer", 8000, () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting keeps the same activity and switches it to the registration step, as its title
        // shows.
        Phone.waitFor("the registration step", 3000, () -> "用户注册".equals(check.tvTitle.getText().toString()));
    }
}
