/*
 * Shows a modal alert with a title, a message and either a cancel/confirm pair or a single confirm
 * button. The chained setters only store text and listeners, and each returns the dialog so calls
 * can be joined. The stored values reach the views only in onCreate, which inflates the layout,
 * finds the views, applies the content and then binds the click listeners, so setters called after
 * the dialog has first been shown have no visible effect. A non-empty single-button text switches
 * the dialog into a mode where back-key and outside-touch dismissal are both turned off.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * 通用警告框
 */
public class ConfirmDialog extends Dialog {
    private TextView cancelButton;
    private TextView confirmButton, singleConfirmButton;
    private LinearLayout buttonsLayout;
    /**
     * Listener for the two-button mode; when it is null, cancel just dismisses and confirm does
     * nothing.
     */
    private CancelConfirmListener callback;
    private ConfirmListener singleCallback;
    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;
    private String singleConfirmText;
    private boolean singleButton;
    public interface CancelConfirmListener {
        void onCancel();
        void onConfirm();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Confirm never dismisses the dialog by itself, so a listener that wants it closed must
        // call dismiss.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        // With a callback set, closing on cancel is left to onCancel; only without one does the
        // dialog dismiss itself.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        singleConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleCallback != null) {
                    singleCallback.onConfirm();
                }
            }
        });
    }

    /**
     * 查找子view
     */
    private void findViews() {
        // These ids belong to widget_alert_dialog, so this must run after setContentView in
        // onCreate.
        titleView = (TextView) findViewById(R.id.gcf_title);
        messageView = (TextView) findViewById(R.id.gcf_msg);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        buttonsLayout = (LinearLayout) findViewById(R.id.llTwo);
        singleConfirmButton = (TextView) findViewById(R.id.tvSingleConfirm);
    }

    /**
     * 应用所有内容
     */
    private void applyContent() {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // Null or empty values keep whatever text the layout already defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (singleButton) {
            buttonsLayout.setVisibility(View.GONE);
            singleConfirmButton.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        // Any non-empty single text hides the two-button row and makes the dialog non-cancelable,
        // so it can then be closed only from code, for example inside the single listener.
        if (!TextUtils.isEmpty(singleConfirmText)) {
            buttonsLayout.setVisibility(View.GONE);
            singleConfirmButton.setVisibility(View.VISIBLE);
            singleConfirmButton.setText(singleConfirmText);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    //**********************以下为链式调用的入口**********************

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 监听器
     */
    public ConfirmDialog setCallback(CancelConfirmListener callback) {
        this.callback = callback;
        return this;
    }


    public ConfirmDialog setSingleCallback(ConfirmListener singleCallback) {
        this.singleCallback = singleCallback;
        return this;
    }


    /**
     * Leaving this null or empty keeps the two-button mode.
     */
    public ConfirmDialog setSingleConfirmText(String singleConfirmText) {
        this.singleConfirmText = singleConfirmText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_alert_dialog);
        // Outside touches never close the dialog in either mode, but in two-button mode the back
        // key still can.
        setCanceledOnTouchOutside(false);
        findViews();
        applyContent();
        // Bound last because the listeners are attached to views that findViews has just looked
        // up.
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
    }
}
