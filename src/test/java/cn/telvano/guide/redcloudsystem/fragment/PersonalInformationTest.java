/*
 * Hosts the personal information page in a plain AppCompatActivity with lina signed in. It checks
 * that the page shows her name and its title, and that its back image closes the host.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonalInformationTest extends PhoneTest {

    @Test
    public void showsTheLoggedInUsersNameAndBackClosesIt() {
        Phone.signIn("lina");
        // Nothing in the app hosts this page; a plain screen holds it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow creates the fragment's view right away, so the finds below see its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalInformation()).commitNow();
        assertEquals("lina", ((TextView) host.findViewById(R.id.txt_get_username)).getText().toString());
        assertEquals("个人信息", ((TextView) host.findViewById(R.id.txt_personal_information)).getText().toString());
        host.findViewById(R.id.img_back_to_home).performClick();
        // The back image finishes the hosting activity itself, not only the fragment.
        assertTrue(host.isFinishing());
    }
}
