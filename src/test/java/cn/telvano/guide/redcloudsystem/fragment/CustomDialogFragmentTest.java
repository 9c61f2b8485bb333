/*
 * Hosts the reply dialog fragment in a bare FragmentActivity and checks how its submit button
 * treats input. A one-character reply is rejected as empty. A second tap made while the first
 * two-character submit is still running is rejected as a repeat.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Nothing in the app shows this dialog yet; the test hosts it as a screen would. */
public class CustomDialogFragmentTest extends PhoneTest {

    @Test
    public void theReplyDialogRefusesShortAndRepeatedSubmits() {
        FragmentActivity host = Phone.launch(FragmentActivity.class, null);
        CustomDialogFragment f = new CustomDialogFragment();
        f.show(host.getSupportFragmentManager(), "reply");
        // Lets the show transaction run so the dialog exists before getDialog() is called.
        Phone.idle(100);
        Dialog d = f.getDialog();
        assertNotNull(d.findViewById(R.id.cbAnonymous));
        EditText text = d.findViewById(R.id.etContentDetail);
        // One character counts as empty, and the toast says the content can't be empty.
        text.setText("好");
        d.findViewById(R.id.btnSubmit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("好的");
        d.findViewById(R.id.btnSubmit).performClick();
        // The second tap comes before the first submit finishes, so it gets the repeat warning.
        d.findViewById(R.id.btnSubmit).performClick();
        assertEquals("正在评论，请勿重复操作", ShadowToast.getTextOfLatestToast());
    }
}
