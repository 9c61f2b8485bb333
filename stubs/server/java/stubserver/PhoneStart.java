// The start: runs stubs/server and launches the app on the phone (Robolectric) the way the
// launcher does, follows the screens it opens, then prints the texts of the screen it ends on
// and saves its picture to target/screens/start.png.
// Run: mvn -B -q test -Dtest=PhoneStart -Dsurefire.failIfNoSpecifiedTests=false
package stubserver;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneStart {

    @BeforeClass
    public static void startServer() {
        Phone.server();
    }

    @After
    public void tearDown() {
        Phone.reset();
    }

    @Test
    public void start() throws Exception {
        Intent launch = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity first = Phone.launch(launcher.asSubclass(Activity.class), launch);
        Activity last = Phone.followAll(first, 8000);
        Phone.idle(500);
        File png = Phone.screenshot(last, "start");
        System.out.println("== screen: " + last.getClass().getName());
        System.out.print(Phone.texts(last));
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
