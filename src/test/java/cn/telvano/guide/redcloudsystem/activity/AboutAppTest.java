/*
 * Drives the About screen against the test server's release record and checks three paths: the
 * update check, leaving the screen during a check, and the version history. In the update test,
 * the first check finds the installed 1.0.0 current. The release is then raised to 1.0.1 in the
 * server's store, so the second check walks through the update dialog, the mobile-data
 * confirmation, the download service and the install intent. Server replies arrive asynchronously,
 * so every step after a click polls with Phone.waitFor instead of asserting at once.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.service.DownloadService;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutAppTest extends PhoneTest {

    /**
     * Callers check inside waitFor that the view exists first, because a missing id would make the
     * cast or getText throw instead of letting the poll retry.
     */
    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void checksForAnUpdateAndDownloadsItThroughTheService() {
        AboutApp about = Phone.launch(AboutApp.class, null);
        assertTrue(Phone.texts(about).contains("版本：1.0.0"));
        about.findViewById(R.id.rl_update_version).performClick();
        // The same hudLabel view first shows the checking label and then the up-to-date note, so
        // the wait matches the text and not just the view's presence.
        Phone.waitFor("the up-to-date note", 8000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.hudLabel) != null
                && "当前已是最新版本".equals(shown(ShadowDialog.getLatestDialog(), R.id.hudLabel)));

        // The server names its own address for the APK, which the service fetches directly.
        JsonObject release = Phone.server().store().data.getAsJsonObject("release");
        // The release object is edited in place in the server's store, so the next version request
        // returns 1.0.1 without restarting anything.
        release.addProperty("versionCode", "10001");
        release.addProperty("versionName", "1.0.1");
        // A relative path: the assertion on the download extra below shows the app prefixes it
        // with the server's base URL.
        release.addProperty("downloadUrl", "/app/download/rcs-1.0.1.apk");
        about.findViewById(R.id.rl_update_version).performClick();
        Phone.waitFor("the update dialog", 8000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.version_update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("【1.0.1版本新特性】", shown(update, R.id.version_update));
        update.findViewById(R.id.confirm_update).performClick();
        // After confirming the update, the newest dialog is the non-Wi-Fi warning, so the test
        // environment counts as a mobile connection.
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertEquals("当前非WIFI环境,会消耗移动网络流量,确定更新?", shown(mobile, R.id.confirmMessage));
        mobile.findViewById(R.id.confirmOk).performClick();

        // Robolectric only records the started service's intent, so the test builds
        // DownloadService from that intent and runs onStartCommand by hand.
        Intent download = shadowOf(Phone.app()).getNextStartedService();
        assertEquals(Phone.server().baseUrl() + "/app/download/rcs-1.0.1.apk", download.getStringExtra("download_url"));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The install prompt is the update dialog with isHasApk shown, so the wait needs both the
        // view and its VISIBLE state.
        Phone.waitFor("the install prompt", 8000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.isHasApk) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.isHasApk).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_update).performClick();
        Intent install = Phone.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/rcs-1.0.1.apk"));
    }

    @Test
    public void aScreenLeftDuringTheCheckShowsNothingAfterwards() {
        AboutApp about = Phone.launch(AboutApp.class, null);
        about.findViewById(R.id.rl_update_version).performClick();
        Phone.waitFor("the version check", 8000, () -> Phone.server().log.contains("GET /app/version.json"));
        // The screen is finished after the server has logged the request but before the app
        // handles the reply. The idle then lets that reply arrive.
        about.finish();
        Phone.idle(1000);
        // The latest dialog still holds the checking label, so the late reply opened neither the
        // up-to-date note nor an update dialog.
        assertEquals("检查新版本中...", shown(ShadowDialog.getLatestDialog(), R.id.hudLabel));
    }

    @Test
    public void theVersionHistoryShowsEachVersionsNotes() {
        AboutApp about = Phone.launch(AboutApp.class, null);
        about.findViewById(R.id.version_history).performClick();
        Activity history = Phone.follow(8000);
        ListView list = (ListView) history.findViewById(R.id.history_version_list);
        // getChildCount counts laid-out rows, and the server's history has two versions, so the
        // wait ends only after both are bound.
        Phone.waitFor("the versions", 8000, () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(Phone.texts(history).contains("版本：0.9.2更新详情\n版本：0.9.1更新详情\n"));

        // Row 0 is the newest version, 0.9.2, as the joined texts above show.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Phone.follow(8000);
        assertEquals("版本：0.9.2", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.update_detail)).getText().toString().contains("2. 修复收藏列表刷新问题"));
        about.findViewById(R.id.ivBack).performClick();
        assertTrue(about.isFinishing());
    }
}
