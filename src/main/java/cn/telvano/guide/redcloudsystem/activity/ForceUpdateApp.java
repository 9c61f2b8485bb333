/*
 * Shows a mandatory app update and, when its button is tapped, downloads the new APK on a pool
 * thread and hands it to the installer. `onCreate` reads the target version, the download URL and
 * the HTML description from the intent, and creates the handler that updates the UI.
 * `startDownload` runs `downloadApk`, which posts progress (what 1), completion (what 0) or
 * failure (what 2) to that handler. On completion the handler installs the file at `apkFilePath`
 * and closes the screen. `onDestroy` raises the `destroyed` flag, which the copy loop polls, and
 * discards queued messages.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.callback.Marker;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.manager.ThreadPool;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.widget.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForceUpdateApp extends BaseActivity implements Marker {
    @Bind(R.id.force_update_progressbar)
    NumberProgressBar progressBar;
    @Bind(R.id.app_version)
    TextView appVersion;
    @Bind(R.id.app_update_description)
    TextView updateDescription;
    @Bind(R.id.download_prompt)
    TextView downloadPrompt;
    @Bind(R.id.download_app_version)
    TextView downloadingAppVersion;
    @Bind(R.id.tv_force_update)
    TextView forceUpdate;
    private String updateDescriptionHtml;// 更新描述
    private String versionName;// 要下载的版本号
    private String downloadUrl;// 要下载的文件地址
    private String apkFilePath; // file download path
    private Handler downloadHandler;
    /**
     * This flag is written on the main thread in `onDestroy` and read by the copy loop on the pool
     * thread. Once it is true, the loop stops before writing its next chunk.
     */
    private boolean destroyed = false;

    /**
     * Returns the tail from the last slash on, with the slash included. For example, "a/b/app.apk"
     * gives "/app.apk", which can be appended directly to the download directory. Null or empty
     * input gives "".
     */
    private String getFileNameFromUrl(String file) {
        return file == null || StringUtils2.isEmpty(file) ? "" : file.substring(file.lastIndexOf("/"));
    }

    /**
     * Does nothing if no file exists at `apkFilePath`. Otherwise it passes the file to
     * `NetworkUtils.installApk` and then finishes this screen.
     */
    private void installApk() {
        final File checkDir = new File(apkFilePath);
        if (!checkDir.exists()) return;
        NetworkUtils.installApk(ForceUpdateApp.this, checkDir);
        // `overridePendingTransition` sets the animation for the transition that this `finish`
        // starts, so the call has to follow `finish` directly.
        finish();
        // 实现了动画效果
        overridePendingTransition(R.anim.page_in, R.anim.page_out);
    }

    /**
     * Puts the UI into the downloading state and makes the button unclickable, so repeated taps
     * cannot start parallel downloads. Only a failure message (what 2) makes the button clickable
     * again.
     */
    private void startDownload() {
        downloadPrompt.setText(getString(R.string.downloading));
        forceUpdate.setText(getString(R.string.updating));
        forceUpdate.setClickable(false);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                File downloadDir = new File(ConfigStore.downloadPath);
                // The directory may not exist yet on a first run. Without it, opening the output
                // stream would fail.
                if (!downloadDir.exists()) downloadDir.mkdirs();
                String filePath = apkFilePath;
                // `isApkFileExists` rebuilds the same path as `apkFilePath` from the URL's file
                // name. A leftover file of that name is therefore deleted before the new download
                // is written.
                if (isApkFileExists(getFileNameFromUrl(downloadUrl))) {
                    FileUtils.deleteFile(apkFilePath);
                }
                File saveFile = new File(filePath);
                try {
                    downloadApk(downloadUrl, saveFile, downloadHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Null extras are shown as empty text rather than passed through. `Html.fromHtml` turns
        // the description markup into styled text.
        updateDescription.setText(Html.fromHtml(updateDescriptionHtml == null ? "" : updateDescriptionHtml));
        // Example: a download directory "d" and the URL "x/app.apk" give "d/app.apk". A null URL
        // leaves just the directory path.
        apkFilePath = ConfigStore.downloadPath + getFileNameFromUrl(downloadUrl);
        forceUpdate.setClickable(true);
        forceUpdate.setOnClickListener(this);
        String versionNameCurrent = NetworkUtils.getVersionName();
        appVersion.setText(versionNameCurrent == null ? "" : versionNameCurrent);
        downloadingAppVersion.setText(versionName != null ? versionName : "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the update button's ID is handled. Clicks from any other view fall through and are
        // ignored.
        switch (v.getId()) {
            case R.id.tv_force_update:
                startDownload();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.force_update_app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            versionName = intent.getStringExtra("versionName");
            downloadUrl = intent.getStringExtra("downloadApkUrl");
            updateDescriptionHtml = intent.getStringExtra("updateAppDescription");
        }
        // This is created in `onCreate` on the main thread with no explicit `Looper`, so
        // `handleMessage` runs on the main thread and may change views. `arg1` carries the
        // progress value for message 1.
        downloadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: // download completed
                        // The view fields are checked before use because they may already have
                        // been cleared when a late message arrives.
                        if (downloadPrompt != null) {
                            downloadPrompt.setText(getString(R.string.download_success));
                            forceUpdate.setText(getString(R.string.update_success));
                            // install application
                            installApk();
                        }
                        break;
                    case 1: // download progress
                        int progress = msg.arg1;
                        if (progressBar != null) progressBar.setProgress(progress);
                        break;
                    case 2: // download failed: the button offers the update again
                        if (downloadPrompt != null) {
                            downloadPrompt.setText(getString(R.string.download_failure));
                            forceUpdate.setText("立即更新");
                            forceUpdate.setClickable(true);
                        }
                        break;
                }
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Sets the flag that stops the copy loop, then removes messages still queued, so the views
        // are not updated after teardown.
        destroyed = true;
        if (downloadHandler != null)
            downloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Save from network to the given file, reporting progress to the handler
    public long downloadApk(String urlStr, File file, Handler handler) throws Exception {
        HttpURLConnection urlc = null;
        InputStream in = null;
        FileOutputStream fout = null;
        long bwrite = 0;
        try {
            // The request uses a fixed `User-Agent`, a 10-second connect timeout and a 20-second
            // read timeout.
            urlc = (HttpURLConnection) new URL(urlStr).openConnection();
            urlc.setRequestProperty("User-Agent", "PacificHttpClient");
            urlc.setConnectTimeout(10 * 1000);
            urlc.setReadTimeout(20 * 1000);

            int contentLenth = urlc.getContentLength();

            // Only 404 is checked here. For other error status codes, `getInputStream` itself
            // throws.
            if (urlc.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            in = urlc.getInputStream();
            // Passing `false` truncates any existing file, so each download starts from an empty
            // file.
            fout = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int offset = 0;

            int downloadProgress = 0;
            // `read` returns -1 at end of stream, which ends the loop.
            while ((offset = in.read(buffer)) > 0) {
                if (destroyed) {
                    break;
                }
                fout.write(buffer, 0, offset);
                bwrite += offset;
                // `downloadProgress` advances by at most one per 1 KB chunk. The first chunk
                // always reports 1. After that, the value steps up only while the real percent
                // minus one is at least the current value. Example: with a length of 10000, chunk
                // 2 reaches 2048 bytes, which is 20%, and 19 >= 1 reports 2. The bar therefore
                // climbs one step per chunk until it catches up. `bwrite` is a long, so `bwrite *
                // 100` does not overflow.
                if (downloadProgress == 0 || (int) (bwrite * 100 / contentLenth) - 1 >= downloadProgress) {
                    downloadProgress++;
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = downloadProgress;
                    handler.sendMessage(message);
                }
            }
            handler.sendEmptyMessage(0);
            return bwrite;
        } finally {
            if (urlc != null)
                urlc.disconnect();
            if (in != null)
                in.close();
            if (fout != null)
                fout.close();
        }
    }

    //判断apk文件是否存在
    public boolean isApkFileExists(String fileName) {
        // An empty name means no file name could be taken from the URL, and that is treated as
        // absent. Otherwise this checks the same directory-plus-name path that `initView` built.
        return !fileName.equals("") && new File(ConfigStore.downloadPath + fileName).exists();
    }

}
