// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.0-beta1): pie chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private boolean mDrawSliceText = true;
    private boolean mUsePercentValues;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private float mCenterTextSize;
    private int mCenterTextColor;
    private CharSequence mCenterText = "";
    private boolean mRotateEnabled = true;
    private float mHoleRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Radius in percent of the chart's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /**
     * The number is only stored here; MPAndroidChart converts it from dp to pixels and sets it, as
     * it does the colour, on the paint that draws the centre text.
     */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    /** Radius in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }
}
