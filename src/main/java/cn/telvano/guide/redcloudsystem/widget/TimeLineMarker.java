package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;

/**
 * One node of a vertical timeline: a round marker in the middle, a line from the top edge down
 * to it (begin line) and a line from it to the bottom edge (end line). A null line is not drawn,
 * so the first row of a timeline has no begin line and the only row has neither.
 */
public class TimeLineMarker extends View {
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineWidth;
    private final int markerSize;
    private Drawable beginLine;
    private Drawable endLine;

    public TimeLineMarker(Context context) {
        this(context, null);
    }

    public TimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = Math.max(1, (int) (1.5f * density));
        markerSize = (int) (12 * density);
        markerPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));
        beginLine = new ColorDrawable(0xFFDDDDDD);
        endLine = new ColorDrawable(0xFFDDDDDD);
    }

    public void setBeginLine(Drawable beginLine) {
        this.beginLine = beginLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        this.endLine = endLine;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = markerSize + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getHeight() / 2;
        int radius = markerSize / 2;
        int lineLeft = centerX - lineWidth / 2;
        if (beginLine != null) {
            beginLine.setBounds(lineLeft, 0, lineLeft + lineWidth, centerY - radius);
            beginLine.draw(canvas);
        }
        if (endLine != null) {
            endLine.setBounds(lineLeft, centerY + radius, lineLeft + lineWidth, getHeight());
            endLine.draw(canvas);
        }
        canvas.drawCircle(centerX, centerY, radius, markerPaint);
    }
}
