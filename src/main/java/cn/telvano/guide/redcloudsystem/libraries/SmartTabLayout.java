package cn.telvano.guide.redcloudsystem.libraries;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.PagerSlidingTabStrip;

/**
 * The tab row of the channel and detail screens: a PagerSlidingTabStrip whose tabs keep their
 * own width and scroll, marked by a thin indicator and text in the primary colour, without
 * underline or dividers.
 */
public class SmartTabLayout extends PagerSlidingTabStrip {

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int primary = ContextCompat.getColor(context, R.color.primary_color);
        setIndicatorColor(primary);
        setSelectedTextColor(primary);
        setTextColor(ContextCompat.getColor(context, R.color.normal_text_color));
        setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        setUnderlineHeight(0);
        setDividerColor(0);
    }
}
