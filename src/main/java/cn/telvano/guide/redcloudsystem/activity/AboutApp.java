/*
 * Shows the app's about screen with its version, a marker for a newer release, a link to the
 * version history and an update check. A tap on the update row shows a spinner and fetches version
 * data over HTTP. After two seconds it compares the remote version code with the installed one. A
 * newer version opens a dialog that installs an APK already on disk or starts the download
 * service, asking first on non-Wi-Fi networks; otherwise a short notice says the app is current.
 * The fetched update is kept in a field that the dialog and download steps read later.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.OAUpdate;
import cn.telvano.guide.redcloudsystem.bean.Update;
import cn.telvano.guide.redcloudsystem.callback.OAUpdateCallback;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.service.DownloadService;
import cn.telvano.guide.redcloudsystem.util.DownloadUtil;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;
import cn.telvano.guide.redcloudsystem.widget.CustomDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class AboutApp extends BaseActivity  {
    @Bind(R.id.ivBack)
    ImageView cancel;
    @Bind(R.id.version_name)
    TextView versionName;
    @Bind(R.id.icon_has_new)
    TextView hasNew;
    @Bind(R.id.version_history)
    LinearLayout verHistory;
    @Bind(R.id.rl_update_version)
    RelativeLayout updateVersion;

    /**
     * Directory where the downloaded APK is looked for; the file name taken from the download URL
     * is appended to it.
     */
    private String downloadDir = ConfigStore.downloadPath;
    /**
     * Set each time the update dialog is built and read by installApk and the confirm handler, so
     * both depend on showUpdateDialog having run first.
     */
    private String apkPath;
    private boolean hasNewVersion;
    /**
     * Filled only from a response that carries an update object; every later step dereferences
     * update.getAndroid(), so those steps run only after requestVersionInfo has stored it.
     */
    private Update update;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * touch views on that thread.
     */
    private Handler handler = new Handler();

    private KProgressHUD progressHud;

    /**
     * Reports whether a file exists at the path. Any exception while building or checking the
     * File, such as one from a null path, yields false instead of propagating.
     */
    private boolean fileExists(String filePath) {
        File f = null;
        try {
            f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Starts the APK download at once on Wi-Fi, asks for confirmation on other network types, and
     * shows only a notice when no network is available. Both start paths pass the same values from
     * update to DownloadUtil, with the version name passed twice.
     */
    private void startDownload() {
        boolean hasNet = NetworkUtils.isNetworkAvailable();
        if (hasNet) {
            if (NetworkUtils.getNetworkType() == NetworkUtils.NETTYPE_WIFI) {
                DownloadUtil.startDownloadService(AboutApp.this, update.getAndroid().getDownloadUrl(), update.getAndroid().getVersionName(), update.getAndroid().getVersionCode(), update.getAndroid().getVersionName(), update.getAndroid().getDescription(), update.getAndroid().getVersionUpdatePlan());
            } else {
                ConfirmDialog2 noWifiDialog = new ConfirmDialog2(this);
                noWifiDialog.setMessage("当前非WIFI环境,会消耗移动网络流量,确定更新?");
                noWifiDialog.setCancelText("取消");
                noWifiDialog.setConfirmText("更新");
                noWifiDialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onClick(ConfirmDialog2 dialog) {
                        // Same call as the Wi-Fi branch, made only after the user taps the confirm
                        // button.
                        DownloadUtil.startDownloadService(AboutApp.this, update.getAndroid().getDownloadUrl(), update.getAndroid().getVersionName(), update.getAndroid().getVersionCode(), update.getAndroid().getVersionName(), update.getAndroid().getDescription(), update.getAndroid().getVersionUpdatePlan());
                    }
                });
                noWifiDialog.setCancelable(true);
                noWifiDialog.setCanceledOnTouchOutside(true);
                noWifiDialog.show();
            }
        } else {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(this);
            confirmDialog.setMessage("网络连接失败，请检查网络！");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setCancelable(true);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.show();
        }
    }

    @Override
    public void initView() {
        // The marker comes from a stored flag rather than a fresh check, so it shows whatever was
        // last saved under this key, or false when nothing was saved.
        hasNewVersion = BaseApplication.getBoolean("isHasNewVersion", false);
        if (hasNewVersion) {
            hasNew.setVisibility(View.VISIBLE);
        } else {
            hasNew.setVisibility(View.GONE);
        }

        // The activity itself is the listener; onClick tells the three views apart by their ids.
        cancel.setOnClickListener(this);
        verHistory.setOnClickListener(this);
        updateVersion.setOnClickListener(this);

        // 初始化版本信息
        String verName = NetworkUtils.getVersionName();
        versionName.setText("版本："+verName);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                // The transition is set right after finish or startActivity so that it applies to
                // that change of screen.
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.version_history:
                startActivity(new Intent(this,HistoryVersionList.class));
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.rl_update_version:
                checkUpdate();
                break;
        }
    }

    private String getFileName(String url) {
        if(url == null || StringUtils2.isEmpty(url))
            return "";
        return url.substring(url.lastIndexOf("/"));
    }

    /**
     * 判断服务是否已经启动了.
     */
    private boolean isServiceRunning(String serviceName) {
        boolean isRunning = false;
        // Asks the system for up to 200 running services and compares each class name with the
        // given one; the first match returns true.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(200);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            if (runningServiceInfo.service.getClassName().equals(serviceName) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Does nothing when the file at apkPath is gone, for example if it was deleted after the
     * dialog appeared; otherwise hands the file to NetworkUtils.installApk.
     */
    private void installApk() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        NetworkUtils.installApk(this, apkFile);
    }

    /**
     * 显示Dialog对话框
     */
    private void showUpdateDialog() {
        // Recomputed from the current download URL, so apkPath names the same file that the
        // confirm handler later installs or deletes.
        apkPath = downloadDir + getFileName(update.getAndroid().getDownloadUrl());
        long apkFileSize = FileUtils.getFileSize(apkPath);
        // Counts the APK as complete only when its size matches the size stored under "apkSize";
        // see isApkDownloaded.
        boolean isHasApk = isApkDownloaded(apkFileSize);
        final CustomDialog dialog = new CustomDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.update_version_dialog, null);

        View confirmUpdate = dialogView.findViewById(R.id.confirm_update);
        View cancelUpdate = dialogView.findViewById(R.id.cancel_update);
        TextView version = (TextView) dialogView.findViewById(R.id.version_update);
        TextView updateFunctionDescription = (TextView) dialogView.findViewById(R.id.update_function_description);
        TextView versionUpdatePlan = (TextView) dialogView.findViewById(R.id.version_update_plan);
        TextView updatePlanDescription = (TextView) dialogView.findViewById(R.id.update_plan_description);
        TextView isHasApkTextView = (TextView) dialogView.findViewById(R.id.isHasApk);

        if (isHasApk) {
            isHasApkTextView.setVisibility(View.VISIBLE);
        } else {
            isHasApkTextView.setVisibility(View.GONE);
        }

        View line1 = dialogView.findViewById(R.id.line1);
        View line2 = dialogView.findViewById(R.id.line2);
        line1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        line2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (update != null && update.getAndroid() != null) {
            version.setText("【" + update.getAndroid().getVersionName() + "版本新特性】");
            updateFunctionDescription.setText(Html.fromHtml(update.getAndroid().getDescription()));
            String versionPlan = update.getAndroid().getVersionUpdatePlan();
            // An empty or missing plan hides both plan views, so no empty heading is shown.
            if (versionPlan != null && versionPlan.length() > 0) {
                versionUpdatePlan.setText("【计划更新】");
                updatePlanDescription.setText(Html.fromHtml(versionPlan));
            } else {
                versionUpdatePlan.setVisibility(View.GONE);
                updatePlanDescription.setVisibility(View.GONE);
            }
        }
        dialog.setContentView(dialogView);
        // The dialog is not cancellable, so it closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        cancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                dialog.dismiss();
                // A complete APK is installed. A partial file is deleted and downloaded again only
                // when no DownloadService is running. With no file, a download starts only when no
                // DownloadService is running. While the service runs, the tap only closes the
                // dialog.
                boolean hasService = isServiceRunning(DownloadService.class.getName());
                if (isHasApk) {
                    installApk();
                } else {
                    if (fileExists(apkPath)) {
                        if(!hasService) {
                            FileUtils.deleteFile(apkPath);
                            startDownload();
                        }
                    } else if(!hasService){
                        startDownload();
                    }

                }
            }
        });
    }

    /**
     * A size of zero or less means no file, so the result is false. With a stored size of
     * 5,000,000, a 5,000,000-byte file counts as complete and a 4,000,000-byte file does not. A
     * stored value below zero makes any non-empty file count as complete, and the default of 0
     * never matches.
     */
    private boolean isApkDownloaded(long apkSize) {
        if (apkSize <= 0)
            return false;
        long fileSize = BaseApplication.getLong("apkSize", 0);
        if (fileSize < 0 || apkSize == fileSize) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An error and a response without an update both dismiss the spinner and show the same failure
     * toast through handler. Only a response carrying an update object stores it and goes on to
     * compareVersion.
     */
    private void requestVersionInfo(final KProgressHUD progressHUD) {
        String url = "https://updates.example/app/version.json";
        HttpClientHelper.get(url, new OAUpdateCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressHUD.dismiss();
                        ToastUtil.showText("获取版本信息失败");
                    }
                });
            }

            @Override
            public void onResponse(OAUpdate response, int id) {
                if (response != null && response.getUpdate() != null) {
                    update = response.getUpdate();
                    compareVersion(progressHUD);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressHUD.dismiss();
                            ToastUtil.showText("获取版本信息失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Waits two seconds, then closes the spinner and decides. The dialog appears only when the
     * installed version code is strictly lower than the remote one, which Integer.parseInt reads,
     * so it must be a decimal string. An equal or higher code shows a "latest version" notice that
     * closes itself after another two seconds.
     */
    private void compareVersion(final KProgressHUD progressHUD) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressHUD.dismiss();
                // A screen left while the check ran shows no dialog.
                if (isFinishing()) {
                    return;
                }
                if (NetworkUtils.getVersionCode() < Integer.parseInt(update.getAndroid().getVersionCode())) {
                    showUpdateDialog();
                } else {
                    final KProgressHUD hud = KProgressHUD.create(AboutApp.this);
                    hud.setStyle(KProgressHUD.Style.NO_PROGRESS);
                    hud.setLabel("当前已是最新版本");
                    hud.setCancellable(true);
                    hud.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hud.dismiss();
                        }
                    }, 2000);
                }
            }
        }, 2000);
    }

    /**
     * Nothing here stops the request or the delayed steps when the user dismisses the cancellable
     * spinner.
     */
    private void checkUpdate() {
        KProgressHUD progressHUD = KProgressHUD.create(this);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHUD.setLabel("检查新版本中...");
        progressHUD.setCancellable(true);
        progressHUD.show();
        progressHud = progressHUD;
        requestVersionInfo(progressHUD);
    }

}
