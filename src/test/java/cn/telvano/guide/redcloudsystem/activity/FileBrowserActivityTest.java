package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @After
    public void tearDown() {
        Phone.reset();
    }

    /** tbssdk 44286's TbsReaderView constructor always throws, before the screen downloads. */
    @Test
    public void theServedX5ReaderCannotBeMade() {
        Intent intent = new Intent(Phone.app(), FileBrowserActivity.class)
                .putExtra("downloadUrl", "http://docs.example/sitepdf/zl/d01.pdf").putExtra("dir", "资料共享");
        try {
            Phone.launch(FileBrowserActivity.class, intent);
            fail("TbsReaderView was made");
        } catch (IllegalAccessError e) {
            assertEquals("Current SDK not support TbsReaderView.", e.getMessage());
        }
    }
}
