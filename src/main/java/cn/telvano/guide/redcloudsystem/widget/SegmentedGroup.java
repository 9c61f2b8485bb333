/*
 * Once inflation finishes, each visible RadioButton child gets a two-state background made by
 * segment and a text colour that flips on the checked state. The tint, stroke and corner radius
 * are resolved once in the constructor. Styling runs only from onFinishInflate, so buttons added
 * or hidden afterwards are not restyled.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.telvano.guide.redcloudsystem.R;

/**
 * RadioGroup drawn as a segmented switch: its RadioButtons sit side by side in one outlined,
 * rounded bar, the checked one filled with the primary colour and its text turned white.
 */
public class SegmentedGroup extends RadioGroup {
    private final int tintColor;
    private final int strokeWidth;
    private final float cornerRadius;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintColor = ContextCompat.getColor(context, R.color.primary_color);
        // Applying 1 dp through the display metrics gives pixels, and the cast truncates, so at
        // density 1.5 the stroke is 1 px.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    /** Styles the visible RadioButtons; only the outer corners of the first and last are round. */
    private void updateBackground() {
        // The first pass counts the segments so the second pass can tell which one is last.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton && getChildAt(i).getVisibility() != GONE) count++;
        }
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton) || child.getVisibility() == GONE) continue;
            float left = index == 0 ? cornerRadius : 0;
            float right = index == count - 1 ? cornerRadius : 0;
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. With
            // three buttons only the first gets round left corners and only the third round right
            // ones, while the middle one stays square; a single button is both first and last, so
            // all four of its corners are round.
            float[] radii = {left, left, right, right, right, right, left, left};
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, tintColor));
            // The empty state set matches any state, so it has to come after the checked entry,
            // because StateListDrawable uses the first match.
            background.addState(new int[]{}, segment(radii, Color.WHITE));
            RadioButton button = (RadioButton) child;
            button.setBackground(background);
            // Removing the button drawable drops the radio circle so only the segment shows.
            button.setButtonDrawable(null);
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, tintColor}));
            index++;
        }
    }

    private GradientDrawable segment(float[] radii, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fill);
        drawable.setStroke(strokeWidth, tintColor);
        return drawable;
    }
}
