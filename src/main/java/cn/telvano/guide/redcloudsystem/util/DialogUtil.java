/*
 * Factory helpers that return preconfigured AlertDialog builders with fixed Chinese OK and Cancel
 * labels, plus a progress dialog; callers still call create or show on the result.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

public class DialogUtil {

    /**
     * 创建html显示确认的dialog
     *
     * @param context
     * @param message
     * @return
     */
    public static AlertDialog.Builder createHtmlConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = createBuilder(context);
        // Html.fromHtml renders tags in the message, so angle brackets in plain text are parsed as
        // markup.
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton("确定", onClickListener);
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder createConfirmCancelDialog(Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", positiveListener);
        builder.setNegativeButton("取消", negativeListener);
        return builder;
    }

    /**
     * Shared entry point, so every dialog here uses the same builder type.
     */
    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * 创建显示确认的dialog
     *
     * @param context
     * @param message
     * @return
     */
    public static AlertDialog.Builder createConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(message);
        // Only an OK button is added; there is no cancel button.
        builder.setPositiveButton("确定", onClickListener);
        return builder;

    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // A null or empty message leaves the dialog without message text.
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }
}
