/*
 * The chosen level is stored as an index into LABELS, and every position is derived from the
 * view's size. stopX spaces the stops evenly between the insets, and trackY places the track near
 * the bottom. onDraw and the touch handling both work from these. The stored index is the only
 * state that drawing and input share.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Text-size picker: a track with four stops, labelled from small to largest, and a thumb on the
 * chosen one. Touching or dragging along the track moves the thumb to the nearest stop and
 * reports that level (0 to 3) to the listener.
 */
public class TextRatingBar extends View {
    /**
     * The number of labels sets the number of stops, and the rating is the index of the chosen
     * label.
     */
    private static final String[] LABELS = {"小", "标准", "大", "特大"};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int rating;
    private OnRatingListener onRatingListener;

    public TextRatingBar(Context context) {
        this(context, null);
    }

    public TextRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));
        textPaint.setColor(ContextCompat.getColor(context, R.color.normal_text_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** Moves the thumb to a level (0 to 3) without telling the listener. */
    public void setRating(int rating) {
        // Clamps to the label range, so -2 becomes 0 and 7 becomes 3.
        this.rating = Math.max(0, Math.min(LABELS.length - 1, rating));
        invalidate();
    }

    public void setOnRatingListener(OnRatingListener listener) {
        onRatingListener = listener;
    }

    private float stopX(int index) {
        float left = getPaddingLeft() + 24 * density;
        float right = getWidth() - getPaddingRight() - 24 * density;
        // With width 400, no padding and density 2, the insets are 48, so the stops fall at 48,
        // 149.3, 250.7 and 352.
        return left + (right - left) * index / (LABELS.length - 1);
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * density) + getPaddingTop() + getPaddingBottom();
        // Asks for 64 dp plus vertical padding as its height, but takes the width size straight
        // from the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        canvas.drawLine(stopX(0), y, stopX(LABELS.length - 1), y, linePaint);
        for (int i = 0; i < LABELS.length; i++) {
            float x = stopX(i);
            canvas.drawLine(x, y - 5 * density, x, y + 5 * density, linePaint);
            // Label baselines sit 16 dp above the track, which itself sits 16 dp above the bottom
            // padding.
            canvas.drawText(LABELS[i], x, y - 16 * density, textPaint);
        }
        canvas.drawCircle(stopX(rating), y, 9 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move both snap the thumb, so a tap jumps straight to a stop and a drag
                // walks through the stops.
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(event.getX());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int nearest = 0;
        for (int i = 1; i < LABELS.length; i++) {
            // The strict less-than keeps the lower stop on a tie, so a touch exactly midway
            // between stops 1 and 2 picks 1. Touches beyond the ends pick 0 or 3.
            if (Math.abs(x - stopX(i)) < Math.abs(x - stopX(nearest))) nearest = i;
        }
        // The listener hears only real changes, so moves that stay nearest the same stop send
        // nothing.
        if (nearest != rating) {
            rating = nearest;
            invalidate();
            if (onRatingListener != null) {
                onRatingListener.onRating(rating);
            }
        }
    }

    public interface OnRatingListener {
        void onRating(int ratingCount);
    }
}
