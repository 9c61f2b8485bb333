/*
 * A custom dialog whose title, message, image, colors and buttons are stored in fields and bound
 * to views only in onCreate, so they must be set before the dialog is first shown. onCreate
 * inflates color_dialog and shows both buttons, one or none depending on which click listeners are
 * present. It also arranges the message and image according to which of them are set. Enter and
 * exit animations act on the window's content view and both depend on animateOnDismiss; with it
 * set, dismiss plays the exit animation and its end listener performs the real dismissal. Button
 * clicks go to the listeners, which must dismiss the dialog themselves.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

public class ColorDialog extends Dialog implements View.OnClickListener {

    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    /**
     * Controls both the enter animation in onStart and the exit animation in dismiss.
     */
    private boolean animateOnDismiss;
    private TextView titleView;
    private TextView messageView;
    private ImageView contentImage;
    private CharSequence titleText;
    private CharSequence messageText;
    private Drawable contentDrawable;
    private Bitmap contentBitmap;
    private int titleColor;
    private int backgroundColor;
    private int messageColor;
    private View dialogBackground;
    private int contentResId;
    private TextView positiveButton;
    private CharSequence positiveText;
    private TextView negativeButton;
    private CharSequence negativeText;
    /**
     * The window's android.R.id.content view, the target of both animations.
     */
    private View contentParent;
    private AnimationSet inAnimation;
    private AnimationSet outAnimation;
    private View divider;
    private View buttonGroup;

    /**
     * Delegates to the two-argument constructor with resId 0.
     */
    public ColorDialog(Context context) {
        this(context, 0);
    }

    /**
     * Calls Dialog.dismiss directly, bypassing the override so the exit animation does not start
     * again.
     */
    private void dismissNow() {
        super.dismiss();
    }

    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            // The dialog stays open until the animation listener dismisses it.
            contentParent.startAnimation(outAnimation);

        } else {
            super.dismiss();
        }
    }

    private void initAnimations() {
        // Runs from the constructor, before onCreate, so contentParent is still null here; the
        // listener reads it only at animation end.
        inAnimation = DialogAnimations.createInAnimation(getContext());
        outAnimation = DialogAnimations.createOutAnimation(getContext());
        setOutAnimationListener();
    }

    private void setOutAnimationListener() {
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs dismissNow after the animation callback returns rather than inside
                // it.
                contentParent.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissNow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void applyRoundedBackground() {
        // 0 means no color was chosen, and the layout's own background stays.
        if (backgroundColor == 0)
            return;

        final int defaultRoundSize = ScreenUtil.dpToPx(getContext(), 6);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded; at density 2 the radius is 12 px.
        float[] outerR = new float[]{defaultRoundSize, defaultRoundSize,
                defaultRoundSize, defaultRoundSize, 0, 0, 0, 0};

        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(backgroundColor);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        dialogBackground.setBackgroundDrawable(shapeDrawable);
    }

    private void updateButtonLayout() {
        // Becomes 1 when any image source is set; bitwise OR combines the three checks.
        int hasContent = (contentDrawable != null ? 1 : 0)
                | (contentBitmap != null ? 1 : 0)
                | (contentResId != 0 ? 1 : 0);
        boolean hasMessage = !TextUtils.isEmpty(messageText);

        // With both present the message sits at the bottom and the image shows; with neither
        // present the visibilities stay as inflated.
        if (hasContent != 0 && hasMessage) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            messageView.setLayoutParams(layoutParams);
            messageView.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.VISIBLE);

        } else if (hasMessage) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.gravity = Gravity.NO_GRAVITY;
            messageView.setLayoutParams(layoutParams);
            contentImage.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);

        } else if (hasContent != 0) {
            messageView.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
        }
    }

    private void applyTextColors() {
        // A color of 0 is treated as unset, so fully transparent black cannot be applied.
        if (titleColor != 0)
            titleView.setTextColor(titleColor);
        if (messageColor != 0)
            messageView.setTextColor(messageColor);
    }

    private void animateIn(boolean animate) {
        if (animate) {
            contentParent.startAnimation(inAnimation);
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss call, including one from a listener, goes through the animation choice.
        dismissWithAnimation(animateOnDismiss);
    }

    public View getDialogBackground() {
        return dialogBackground;
    }

    public ColorDialog setContentBitmap(Bitmap bitmap) {
        // Only stored; it is read in onCreate, so calling this after the dialog was created has no
        // visible effect.
        this.contentBitmap = bitmap;
        return this;
    }

    public ColorDialog setMessage(CharSequence message) {
        // Same timing as setContentBitmap; it also decides the layout chosen in
        // updateButtonLayout.
        this.messageText = message;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.btnPositive == id) {
            // The dialog is passed in and not dismissed here; the listener decides.
            positiveListener.onPositiveClick(this);

        } else if (R.id.btnNegative == id) {
            negativeListener.onNegativeClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View container = View.inflate(getContext(), R.layout.color_dialog, null);
        setContentView(container);

        // Looked up on the decor view after setContentView so the content frame exists.
        contentParent = getWindow().getDecorView().findViewById(android.R.id.content);

        dialogBackground = container.findViewById(R.id.llBkg);
        titleView = (TextView) container.findViewById(R.id.tvTitle);
        messageView =(TextView) container.findViewById(R.id.tvMessage);
        contentImage = (ImageView) container.findViewById(R.id.ivContent);

        positiveButton = (TextView) container.findViewById(R.id.btnPositive);
        negativeButton = (TextView) container.findViewById(R.id.btnNegative);

        divider = container.findViewById(R.id.divider);
        buttonGroup = container.findViewById(R.id.llBtnGroup);


        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        titleView.setText(titleText);
        messageView.setText(messageText);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);

        // No listeners hide the whole button row. A single listener hides the other button and the
        // divider and gives the remaining button the gray selector. Both listeners leave both
        // buttons shown.
        if (positiveListener == null && negativeListener == null) {
            buttonGroup.setVisibility(View.GONE);
        }else if(positiveListener == null && negativeListener != null){
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            negativeButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.sel_def_gray));
        }else if(positiveListener != null && negativeListener == null){
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            positiveButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.sel_def_gray));
        }

        if (contentDrawable != null){
            // Drawable and resource id both set the background, so a resource id applied below
            // replaces the drawable, while a bitmap is the image drawn over it.
            contentImage.setBackgroundDrawable(contentDrawable);
        }
        if (contentBitmap != null){
            contentImage.setImageBitmap(contentBitmap);
        }
        if (contentResId != 0){
            contentImage.setBackgroundResource(contentResId);
        }

        // Must follow the view lookups, since each helper writes to bound views.
        applyTextColors();
        applyRoundedBackground();
        updateButtonLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the same flag as dismissal, so enter and exit either both animate or neither does.
        animateIn(animateOnDismiss);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored only; onCreate writes it into tvTitle, not the window title.
        this.titleText = title;
    }

    public ColorDialog(Context context, int resId) {
        // Applies the color_dialog style, then builds both animations.
        super(context, R.style.color_dialog);
        initAnimations();
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string resource and stores it through setTitle(CharSequence).
        setTitle(getContext().getText(resId));
    }

    public interface PositiveClickListener {
        void onPositiveClick(ColorDialog dialog);
    }

    public interface NegativeClickListener {
        void onNegativeClick(ColorDialog dialog);
    }
}
