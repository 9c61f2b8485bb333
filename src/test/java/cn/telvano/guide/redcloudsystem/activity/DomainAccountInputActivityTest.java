/*
 * Fills in the domain-account screen, picks a suffix from its dialog and checks the result it
 * hands back. It then reopens the screen to see that the organisation and suffix are kept from
 * last time.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DomainAccountInputActivityTest extends PhoneTest {

    @Test
    public void returnsTheTypedAccountAndKeepsItForNextTime() {
        DomainAccountInputActivity screen = Phone.launch(DomainAccountInputActivity.class, null);
        screen.personName.setText("王芳");
        screen.orgName.setText("示范市编办");
        screen.domainSuffix.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gongyi).performClick();
        screen.submit.performClick();

        Intent result = shadowOf(screen).getResultIntent();
        // The result code is 100, not RESULT_OK, and the account is the name, organisation and
        // suffix joined with dots.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("王芳.示范市编办.公益", result.getStringExtra("domainAccount"));
        // The result also carries loginType 3 for an account entered on this screen.
        assertEquals(3, result.getIntExtra("loginType", 0));
        // A new launch shows the stored organisation and suffix; whether the person's name is kept
        // is not checked.
        DomainAccountInputActivity again = Phone.launch(DomainAccountInputActivity.class, null);
        assertEquals("示范市编办", again.orgName.getText().toString());
        assertEquals("公益", again.suffixContent.getText().toString());
    }
}
