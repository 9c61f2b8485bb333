/*
 * Paints the whole bar in onDraw from progress and max. The label's start point moves across the
 * width left over after the text. The reached bar stops textOffset before the label and the grey
 * bar starts textOffset after it. setProgress keeps progress within 0..max, and max starts at 100;
 * nothing here changes it.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part:
 * a coloured bar up to the progress, the "NN%" text, then a grey bar for the rest.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.primary_color);
        reachedPaint.setColor(color);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(color);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        // The height fits whichever is taller, the text line or the bar, plus vertical padding.
        // The width is taken straight from the parent's spec.
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Integer division truncates, so progress 2 of max 3 shows "66%", not "67%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        // The label travels over the width minus its own width. With left 0, right 200, a text 20
        // px wide and progress 50, textStart is 180 * 50 / 100 = 90, and at full progress the text
        // ends flush with right.
        float textStart = left + (right - left - textWidth) * progress / max;
        // Near zero progress the label sits within textOffset of the left edge, so no reached bar
        // is drawn rather than one of zero or negative width.
        if (textStart - textOffset > left) {
            canvas.drawRect(left, centerY - barHeight / 2, textStart - textOffset, centerY + barHeight / 2, reachedPaint);
        }
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
