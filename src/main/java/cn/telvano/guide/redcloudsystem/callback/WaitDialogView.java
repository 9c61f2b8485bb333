package cn.telvano.guide.redcloudsystem.callback;

import android.app.ProgressDialog;

/**
 * Description:等待对话框基础接口
 */
public interface WaitDialogView {

    /**
     * 显示等待进度对话框
     */
    ProgressDialog showWaitDialog(int resId);

    /**
     * 显示等待进度对话框
     */
    ProgressDialog showWaitDialog(String title);

    /**
     * 隐藏等待进度对话框
     */
    void hideWaitDialog();
}
