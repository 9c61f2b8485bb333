/*
 * Shows a toast-like view inside an activity's own content frame rather than as a system Toast.
 * show attaches the ToastView, fades it in over 167 ms and posts a ToastDismissTask after duration
 * ms. That task fades it out over 100 ms, and ToastFadeOutListener then removes it from the frame.
 * The activity passed to the constructor must be the one whose content the toast joins, since show
 * casts the view's context back to Activity.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * 悬浮
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FloatToast {
    ToastView view;
    /**
     * Milliseconds the view stays before fading out.
     */
    private long duration = 3500;

    public FloatToast(Activity activity) {
        super();
        initView(activity);
    }

    private void initView(Activity activity) {
        view = new ToastView(activity);
        // Default placement is bottom centre.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setGravity(int gravity) {
        // Gravity 0 keeps the current layout params.
        if(gravity != 0) {
            ViewGroup.LayoutParams retVal = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) retVal).gravity = gravity;
            // A 16 dp margin on each side keeps the toast off the screen edges.
            int gap = ScreenUtil.dpToPx(view.getContext(), 16);
            ((FrameLayout.LayoutParams) retVal).setMargins(gap, gap, gap, gap);
            this.view.setLayoutParams((ViewGroup.LayoutParams) retVal);
        }
    }

    public void setMessage(String message) {
        // Can be called before or after show; it sets the inflated title_tv.
        this.view.titleView.setText(message);
    }

    public void setIconResource(int resId) {
        this.view.iconView.setImageResource(resId);
    }

    public void show() {
        ViewGroup retVal = (ViewGroup) ((Activity)this.view.getContext()).findViewById(android.R.id.content);
        if(retVal != null) {
            // A zero-length animation to alpha 0 hides the view before it is added, so it does not
            // flash at full opacity.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{0.0F});
            alphaAnim.setDuration(0L).start();
            // addView throws if the view already has a parent, so show must not be called again
            // until the fade-out has removed it.
            retVal.addView( this.view);
            alphaAnim = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{0.0F, 1.0F});
            alphaAnim.setDuration(167L).start();
            // Posted on the view, so it runs on the UI thread.
            this.view.postDelayed(new ToastDismissTask(this, retVal), this.duration);
        } else {
            // With no content frame nothing is shown, and LogUtil.logDebug does nothing.
            LogUtil.logDebug("Toast not shown! Content view is null!");
        }

    }

    /**
     * FrameLayout that inflates view_base_toast into itself; title and icon reference the same
     * views as titleView and iconView.
     */
    class ToastView extends FrameLayout {
        public TextView title;
        public TextView titleView;
        public ImageView iconView;
        public ImageView icon;

        public ToastView(Context context) {
            this(context, (AttributeSet)null);
        }

        private void inflateViews() {
            LayoutInflater.from(this.getContext()).inflate(R.layout.view_base_toast, this, true);
            this.titleView = (TextView)this.findViewById(R.id.title_tv);
            this.iconView = (ImageView)this.findViewById(R.id.icon_iv);
            this.title = (TextView)this.findViewById(R.id.title_tv);
            this.icon = (ImageView)this.findViewById(R.id.icon_iv);
        }

        public ToastView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ToastView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.inflateViews();
        }
    }
}
