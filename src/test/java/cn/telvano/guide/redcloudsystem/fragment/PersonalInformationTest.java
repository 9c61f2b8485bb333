package cn.telvano.guide.redcloudsystem.fragment;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @After
    public void tearDown() {
        Phone.reset();
    }

    @Test
    public void showsTheLoggedInUsersNameAndBackClosesIt() {
        Phone.signIn("lina");
        // Nothing in the app hosts this page; a plain screen holds it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalInformation()).commitNow();
        assertEquals("lina", ((TextView) host.findViewById(R.id.txt_get_username)).getText().toString());
        assertEquals("个人信息", ((TextView) host.findViewById(R.id.txt_personal_information)).getText().toString());
        host.findViewById(R.id.img_back_to_home).performClick();
        assertTrue(host.isFinishing());
    }
}
