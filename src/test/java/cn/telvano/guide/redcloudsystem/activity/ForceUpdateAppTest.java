/*
 * Drives the forced-update screen from app start. The stub server's release entry is edited to
 * announce a newer forced version. The screen's download is then run once to failure and once to
 * success. text() reads a TextView's string by id.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.NumberProgressBar;

import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForceUpdateAppTest extends PhoneTest {

    private static String text(ForceUpdateApp screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aForcedReleaseDownloadsWithProgressThenAsksToInstall() {
        // The server names its own address for the APK, which the screen fetches directly.
        JsonObject release = Phone.server().store().data.getAsJsonObject("release");
        // A higher versionCode with isForceUpdate 1 makes AppStart open the forced-update screen.
        release.addProperty("versionCode", "10002");
        release.addProperty("versionName", "1.0.2");
        release.addProperty("isForceUpdate", "1");
        release.addProperty("downloadUrl", "/app/download/rcs-1.0.2.apk");
        Phone.launch(AppStart.class, null);
        ForceUpdateApp screen = (ForceUpdateApp) Phone.follow(8000);
        // The running app's version is shown beside the offered one.
        assertEquals("1.0.0", text(screen, R.id.app_version));
        assertEquals("1.0.2", text(screen, R.id.download_app_version));
        assertEquals("首个版本", text(screen, R.id.app_update_description));

        // A download that fails says so and offers the update again.
        release.addProperty("downloadUrl", "/app/download/gone.apk");
        screen.findViewById(R.id.tv_force_update).performClick();
        Phone.waitFor("the failure", 8000, () -> "下载失败".equals(text(screen, R.id.download_prompt)));
        // After a failure the button returns to its first label and stays clickable, so the update
        // can be tried again.
        assertEquals("立即更新", text(screen, R.id.tv_force_update));
        assertTrue(screen.findViewById(R.id.tv_force_update).isClickable());

        release.addProperty("downloadUrl", "/app/download/rcs-1.0.2.apk");
        screen.findViewById(R.id.tv_force_update).performClick();
        // The label changes as soon as the click is handled, before any download progress.
        assertEquals("正在更新…", text(screen, R.id.tv_force_update));
        // The screen finishes itself after asking to install, so isFinishing marks the end of the
        // download.
        Phone.waitFor("the install request", 8000, screen::isFinishing);
        assertEquals(100, ((NumberProgressBar) screen.findViewById(R.id.force_update_progressbar)).getProgress());
        assertEquals("下载成功", text(screen, R.id.download_prompt));
        Intent install = Phone.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install request views the downloaded APK, found by its file name.
        assertTrue(install.getData().toString().endsWith("/rcs-1.0.2.apk"));
    }
}
