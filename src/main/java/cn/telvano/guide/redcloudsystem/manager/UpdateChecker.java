/*
 * Fetches the server's version information, compares its version code with the installed one, and
 * then opens a forced-update screen, shows an optional update dialog, or asks the start screen to
 * refresh its permissions. Call checkUpdate first: its callback stores the response in update, and
 * hasNewVersion, showUpdateDialog and startDownload all read that field. showUpdateDialog sets
 * apkPath before its buttons call onDownloadFinished and installApk, which use it. From the
 * dialog, an already downloaded apk whose size equals the stored "apkSize" is installed directly;
 * otherwise DownloadService is started unless it is already running. Several steps cast context to
 * Activity or AppStart, so the checker expects an activity context.
 */
package cn.telvano.guide.redcloudsystem.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AppStart;
import cn.telvano.guide.redcloudsystem.activity.ForceUpdateApp;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.OAUpdate;
import cn.telvano.guide.redcloudsystem.bean.Update;
import cn.telvano.guide.redcloudsystem.callback.OAUpdateCallback;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.DialogUtil;
import cn.telvano.guide.redcloudsystem.util.DownloadUtil;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.service.DownloadService;
import cn.telvano.guide.redcloudsystem.widget.CustomDialog;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 版本更新检查
 */
public class UpdateChecker {
    private Context context;
    private Update update;
    private int localVersionCode;
    private int remoteVersionCode;
    private ProgressDialog progressDialog;
    private String downloadDir;
    private String apkPath;
    /**
     * Only decides whether checkUpdate shows the progress dialog before the request.
     */
    private boolean showLoading = false;
    public UpdateChecker(Context context, boolean showLoading) {
        this.downloadDir = ConfigStore.downloadPath;      // 文件下载路径
        this.context = context;
        this.showLoading = showLoading;
    }
    private Callback updateCallback = new OAUpdateCallback() {
        @Override
        public void onResponse(OAUpdate response, int id) {
            // Safe to call even if no dialog was shown, because dismissProgress checks for null
            // and isShowing.
            dismissProgress();
            // Any exception from here on, such as a missing android section or a non-numeric
            // version code reaching hasNewVersion, ends in a toast instead of escaping the
            // callback.
            try {
                update = response.getUpdate();
                if(update != null&&update.getAndroid() != null){
                    BaseApplication.putString("downloadApkUrl",update.getAndroid().getDownloadUrl());
                }
                onUpdateChecked();
            } catch (Exception e) {
                ToastUtil.showText("服务器错误");
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgress();
            try {
                // Tells an unreachable server apart from having no network; in both cases the
                // dialog's button finishes the activity.
                if(NetworkUtils.isNetworkAvailable()){
                    showErrorDialog("无法连接服务器");
                }else{
                    showErrorDialog("没有可用网络");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    };

    /**
     * 最新版本的判断依据：上传文件大小是否与所下载的Apk大小相同，相同就是最新版本
     * @param size apk文件大小
     */
    private boolean isSameApkSize(long size) {
        boolean result = false;

        // A size of zero or less counts as having no usable apk.
        if (size <= 0) {
            return false;
        } else {
            long savedSize = BaseApplication.getLong("apkSize",0);
            // With the default saved size 0 and a file of 5000 bytes the result is false; with
            // 5000 saved it is true; any negative saved value makes every positive size match.
            result = savedSize < 0 || size == savedSize;
        }

        return result;
    }

    /**
     * Function: 判断Apk文件是否存在
     */
    private boolean apkFileExists(String apkPath) {
        boolean isExists;

        // A null path makes the File constructor throw, and that is reported as not existing.
        try {
            File file = new File(apkPath);
            isExists = file.exists();
        } catch (Exception e) {
            isExists = false;
        }

        if (!isExists) {
            return false;
        }

        return true;
    }
    /**
     * 检查下载情况并进行更新
     *
     * @param hasApk    是否存在apk文件，如果存在直接安装，否则下载
     * @param isConfirm 是否确认进行下载
     */
    private void onDownloadFinished(boolean hasApk,int isConfirm) {
        // Checked once up front; both download branches skip starting a second DownloadService
        // while one is running.
        boolean isServiceRunning = isServiceRunning(DownloadService.class.getName());
        if (hasApk) {
            // The cancel button passes 0 and the confirm button passes 1; on confirm with a
            // matching apk, the AppStart activity is finished before the installer is launched.
            if (isConfirm == 0) {
                // 点击取消,不做任何事情
            } else {
                ((AppStart)context).finish();
                installApk();
            }
        } else {
            // A file at apkPath that failed the size check is deleted and downloaded again, but
            // only when no download service is running.
            if (apkFileExists(apkPath)) {
                if (!isServiceRunning) {
                    FileUtils.deleteFile(apkPath);//先删除老文件再重新下载
                   startDownload();
                }
                //刷新用户界面权限列表
                if (context instanceof AppStart) {
                   ((AppStart)context).refreshAuth();
                }

            } else {
                if (!isServiceRunning) {
                   startDownload();
                }
                //刷新用户界面权限列表
                if (context instanceof AppStart) {
                    ((AppStart)context).refreshAuth();
                }
            }

        }
    }


    /**
     * 下载Apk，启动Service
     */
    private void startDownload() {
        // Reads every value from update.getAndroid(), so the callback must already have stored
        // update.
        DownloadUtil.startDownloadService(context, update.getAndroid().getDownloadUrl(), update.getAndroid().getVersionName(), update.getAndroid().getVersionCode(),
                update.getAndroid().getVersionName(),update.getAndroid().getDescription(), update.getAndroid().getVersionUpdatePlan());
    }

    /**
     * 获取下载URL中最后一个 / 及其后的子字符串（apk文件名）
     */
    private String getApkFileName(String downloadApkUrl) {
        // For a URL ending "/files/app.apk" this returns "/files/app.apk"'s last part with its
        // slash, "/app.apk", so apkPath becomes downloadDir + "/app.apk" with no separator added;
        // a null or empty URL leaves apkPath equal to downloadDir.
        if (downloadApkUrl == null || StringUtils2.isEmpty(downloadApkUrl)) {
            return "";
        }
        return downloadApkUrl.substring(downloadApkUrl.lastIndexOf("/"));
    }

    /**
     * #取消弹框
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * 安装新版本Apk
     */
    private void installApk() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        NetworkUtils.installApk(context, apkFile);
    }

    /**
     * 获取强制更新标志
     */
    private String getForceUpdateFlag() {
        String result = "";

        // A null flag becomes "", so the equals("1") test in onUpdateChecked never meets null.
        if (update.getAndroid().isForceUpdate() == null) {
            result = "";
        } else {
            result = update.getAndroid().isForceUpdate();
        }
        return result;
    }
    /**
     * 获取同一个类名的Service是否已经存在
     */
    private boolean isServiceRunning(String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(200);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            // Matches on the full class name, which is the form passed in from
            // DownloadService.class.getName().
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    /**
     * 显示获取更新信息的进度框
     */
    private void showProgressDialog() {
        // The dialog is built once and reused by later checks on the same checker.
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog((Activity) context, "正在获取新版本信息...");
        }
        progressDialog.show();
    }

    /**
     * 打开强制版本更新页面
     */
    private void openForceUpdateActivity() {
        if (update == null || update.getAndroid() == null) {
            return;
        }

        Intent forceUpdateIntent = new Intent(context, ForceUpdateApp.class);
        forceUpdateIntent.putExtra("versionName", update.getAndroid().getVersionName());
        forceUpdateIntent.putExtra("downloadApkUrl", update.getAndroid().getDownloadUrl());
        forceUpdateIntent.putExtra("updateAppDescription", update.getAndroid().getDescription());
        context.startActivity(forceUpdateIntent);

        // Finishing the caller after starting the forced-update screen leaves that screen as the
        // only way forward.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }
    /**
     * description: 检查更新（可选显示加载框）
     */
    public void checkUpdate() {
        if (showLoading) {
            showProgressDialog();
        }
        HttpClientHelper.get("https://update.example/app/version.json",updateCallback);
    }
    /**
     * description: 当前版本与服务器版本比较是否为新的版本
     */
    public boolean hasNewVersion() {
        boolean isNew = false;
        if (update != null) {
            localVersionCode = NetworkUtils.getVersionCode();
            //通过getVersionCode()获取服务器版本
            remoteVersionCode = Integer.parseInt(update.getAndroid().getVersionCode());
            // Local 12 with remote "13" gives true; remote "12" gives false; a non-numeric remote
            // code throws from parseInt.
            isNew = localVersionCode < remoteVersionCode;
        }
        // Stored even when update is null, in which case false is saved.
        BaseApplication.putBoolean("isHasNewVersion", isNew);
        return isNew;
    }
    public void onUpdateChecked() {
        //判断是否为新版本
        if (hasNewVersion()) {
            // Only the exact string "1" forces the update; any other value, including "", shows
            // the optional dialog.
            if (getForceUpdateFlag().equals("1")) {
                openForceUpdateActivity();
            } else {
                showUpdateDialog();
            }
        } else {
            //刷新用户界面权限列表
            if (context instanceof AppStart) {
                ((AppStart)context).refreshAuth();
            }
        }
    }
    /**
     * description: 警告弹框
     */
    public void showErrorDialog(String errMsg) {
        DialogUtil.createConfirmDialog(context, errMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        }).show();
    }
    /**
     * description: 下载确认弹框
     */
    public void showUpdateDialog() {
        // Sets the apkPath that onDownloadFinished and installApk later read.
        apkPath = downloadDir + getApkFileName(update.getAndroid().getDownloadUrl());
        //判断apk文件是否存在
        final boolean isHasApk = isSameApkSize(FileUtils.getFileSize(apkPath));
        final CustomDialog dialog = new CustomDialog(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.update_version_dialog, null);
        //获取更新信息描述
        TextView versionUpdate = (TextView) view.findViewById(R.id.version_update);
        TextView updateFunctionDescription = (TextView) view.findViewById(R.id.update_function_description);
        TextView versionUpdatePlanTextView = (TextView) view.findViewById(R.id.version_update_plan);
        TextView updatePlanDescription = (TextView) view.findViewById(R.id.update_plan_description);

        TextView isHasApkTextView = (TextView) view.findViewById(R.id.isHasApk);
        if (isHasApk) {
            isHasApkTextView.setVisibility(View.VISIBLE);
        } else {
            isHasApkTextView.setVisibility(View.GONE);
        }
        if (update != null && update.getAndroid() != null) {
            versionUpdate.setText("【" + update.getAndroid().getVersionName() + "版本新特性】");
            // The description is rendered as HTML, not as plain text.
            updateFunctionDescription.setText(Html.fromHtml(update.getAndroid().getDescription()));
            String versionUpdatePlan = update.getAndroid().getVersionUpdatePlan();
            // With an empty or null plan, both plan views are hidden instead of showing an empty
            // heading.
            if (versionUpdatePlan != null && versionUpdatePlan.length() > 0) {
                versionUpdatePlanTextView.setText("【计划更新】");
                updatePlanDescription.setText(Html.fromHtml(versionUpdatePlan));
            } else {
                versionUpdatePlanTextView.setVisibility(View.GONE);
                updatePlanDescription.setVisibility(View.GONE);
            }

        }
        dialog.setContentView(view);
        // Not cancelable, so only the two buttons below close it.
        dialog.setCancelable(false);
        dialog.show();
        //取消更新
        view.findViewById(R.id.cancel_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Wi-Fi, cancelling still calls onDownloadFinished with 0: with a matching apk
                // nothing happens, otherwise a background download starts. Off Wi-Fi nothing is
                // downloaded.
                if (NetworkUtils.getNetworkType() == NetworkUtils.NETTYPE_WIFI) {
                    onDownloadFinished(isHasApk,0);
                }
                //刷新用户界面权限列表
                if (context instanceof AppStart) {
                    ((AppStart)context).refreshAuth();
                }
                dialog.dismiss();
            }
        });
        //更新
        view.findViewById(R.id.confirm_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, because onDownloadFinished may finish the activity that holds
                // the dialog.
                dialog.dismiss();//把弹框消除
                //根据Apk文件是否存在决定使用Service方式进行下载或进行安装
                onDownloadFinished(isHasApk,1);

            }
        });

    }


}
