package cn.telvano.guide.redcloudsystem.libraries.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * A small dark box in the middle of the screen with a spinner and an optional label, shown while
 * the screen waits for something.
 */
public class KProgressHUD {

    public enum Style {
        /** a spinning wheel above the label */
        SPIN_INDETERMINATE,
        /** the label alone */
        NO_PROGRESS
    }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView labelView;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(R.layout.kprogresshud);
        dialog.setCanceledOnTouchOutside(false);
        spinner = (ProgressBar) dialog.findViewById(R.id.hudSpinner);
        labelView = (TextView) dialog.findViewById(R.id.hudLabel);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        spinner.setVisibility(style == Style.SPIN_INDETERMINATE ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Whether the back key closes the HUD.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
