package cn.telvano.guide.redcloudsystem.activity;

import com.kf5.sdk.helpcenter.ui.HelpCenterTypeChildActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterTypeChildActivityTest {

    @After
    public void tearDown() {
        Phone.reset();
    }

    @Test
    public void theHelpCentreOpensWithoutArticles() {
        assertEquals("帮助中心\n暂无文章\n", Phone.texts(Phone.launch(HelpCenterTypeChildActivity.class, null)));
    }
}
