package cn.telvano.guide.redcloudsystem.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * A frameless dialog with a coloured header (icon and title) and up to two buttons. The icon and
 * each button show only once they are turned on or given a text.
 */
public class CustomDialog extends cn.telvano.guide.redcloudsystem.widget.CustomDialog implements View.OnClickListener {

    public interface OnOpenClickListener {
        void onClick(CustomDialog dialog);
    }

    public interface NegativeClickListener {
        void onClick(CustomDialog dialog);
    }

    private final View header;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private OnOpenClickListener positiveListener;
    private NegativeClickListener negativeListener;

    public CustomDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_dialog);
        header = findViewById(R.id.customHeader);
        iconView = (ImageView) findViewById(R.id.customIcon);
        titleView = (TextView) findViewById(R.id.customTitle);
        positiveButton = (TextView) findViewById(R.id.customPositive);
        negativeButton = (TextView) findViewById(R.id.customNegative);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * @param color a colour string such as "#ffffff"
     */
    public void setHeaderColor(String color) {
        header.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public CustomDialog setPositiveButton(String text, OnOpenClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveListener = listener;
        return this;
    }

    public CustomDialog setNegativeButton(String text, NegativeClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeListener = listener;
        return this;
    }

    /**
     * A button with a listener leaves closing the dialog to it; one without closes the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == positiveButton && positiveListener != null) {
            positiveListener.onClick(this);
        } else if (v == negativeButton && negativeListener != null) {
            negativeListener.onClick(this);
        } else {
            dismiss();
        }
    }
}
