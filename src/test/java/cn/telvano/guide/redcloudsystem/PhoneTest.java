package cn.telvano.guide.redcloudsystem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Phone;

/** Base of the tests that run the app on the phone (Robolectric) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @After
    public void tearDown() {
        Phone.reset();
    }
}
