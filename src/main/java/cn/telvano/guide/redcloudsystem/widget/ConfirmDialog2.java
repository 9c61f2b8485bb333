package cn.telvano.guide.redcloudsystem.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * A message with an optional title, a confirm button and an optional cancel button. The title and
 * the cancel button show only once their text is set. Either button closes the dialog, then
 * calls its listener.
 */
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onClick(ConfirmDialog2 dialog);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private ConfirmListener confirmListener;
    private ConfirmListener cancelListener;

    public ConfirmDialog2(Context context) {
        this(context, R.style.alert_dialog);
    }

    /**
     * @param themeResId the dialog theme; 0 takes the context's default dialog theme
     */
    public ConfirmDialog2(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog2);
        titleView = (TextView) findViewById(R.id.confirmTitle);
        messageView = (TextView) findViewById(R.id.confirmMessage);
        confirmButton = (TextView) findViewById(R.id.confirmOk);
        cancelButton = (TextView) findViewById(R.id.confirmCancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelClickListener(ConfirmListener listener) {
        cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        ConfirmListener listener = v == confirmButton ? confirmListener : cancelListener;
        dismiss();
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
