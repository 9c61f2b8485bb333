/*
 * Draws a success tick as two rounded bars on a canvas rotated 45 degrees, and animates their
 * lengths so the tick draws itself in. The short bar lies flat and the long bar rises from its
 * right end, so after rotation they form a check mark. playTickAnimation resets both lengths to
 * zero, and a custom Animation rewrites leftStrokeLength, rightStrokeLength and drawingShortStroke
 * on each frame, invalidating so draw picks them up. draw in turn sets shortStrokeLength, which
 * the animation reads, so the animation uses the size from the most recent draw.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.telvano.guide.redcloudsystem.R;

public class SuccessTickView extends View {
    private Paint paint;

    private float leftStrokeLength;
    private float rightStrokeLength;  //线条长度

    private float shortStrokeLength;

    private boolean drawingShortStroke;

    /**
     * Must stay declared above the dp fields, because their initializers call dpToPx, which treats
     * -1 as "not yet read". If declared below, it would still be 0 during those calls and every
     * size would come out as 0.5.
     */
    private float density = -1;


    /* 圆角 */
    private final float cornerRadius = dpToPx(1.2f);

    private final float strokeWidth = dpToPx(3);
    private final float tickBaseLength = dpToPx(15);

    private final float tickMidLength = dpToPx(25);

    private final float minStrokeLength = dpToPx(3.3f);
    private final float tickMaxLength = tickMidLength + dpToPx(6.7f);


    public SuccessTickView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.success_stroke_color));
        leftStrokeLength = tickBaseLength;
        rightStrokeLength = tickMidLength;

        drawingShortStroke = false;
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Rotation pivots on the centre of the full size; the values are then shrunk, e.g. 100×100
        // px becomes 83 and 71.
        int centerX = getWidth();
        int centerY = getHeight();

        //旋转画布 deg
        canvas.rotate(45, centerX / 2, centerY / 2);

        centerX = (int) (centerX / 1.2);
        centerY = (int) (centerY / 1.4);   //细微调整图形的大小

        // Full length of the short bar. With density 2 (base 30.5, stroke 6.5) and a scaled width
        // of 83, it is (30.5+83)/2+5.5 = 62.25.
        shortStrokeLength = (tickBaseLength + centerX) / 2 + strokeWidth - 1;

        //RectF 左上右下坐标
        RectF tmpRect = new RectF();
        // While drawing in, the short bar grows rightward from x=0. Otherwise it is anchored at
        // its right end, so shrinking pulls in its left edge.
        if (drawingShortStroke) {
            tmpRect.left = 0;
            tmpRect.right = 0 + leftStrokeLength;
            tmpRect.top = (centerY + tickMidLength) / 2;  //y轴居中
            tmpRect.bottom = tmpRect.top + strokeWidth;
        } else {
            tmpRect.right = (tickBaseLength + centerX) / 2 + strokeWidth - 1;
            tmpRect.left = tmpRect.right - leftStrokeLength;
            tmpRect.top = (centerY + tickMidLength) / 2;  //y轴居中
            tmpRect.bottom = tmpRect.top + strokeWidth;
        }
        canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, paint);   //圆角矩形


        //draw longTick
        tmpRect = new RectF();

        // The long bar's bottom and left edge meet the short bar's right end, and it grows upward
        // as rightStrokeLength rises.
        tmpRect.bottom = (centerY + tickMidLength) / 2 + strokeWidth - 1;
        tmpRect.left = (centerX + tickBaseLength) / 2;
        tmpRect.right = tmpRect.left + strokeWidth;
        tmpRect.top = tmpRect.bottom - rightStrokeLength;
        canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, paint);
    }

    public float dpToPx(float dp) {
        // Density is read once and cached. Each result has 0.5 added, e.g. 3 dp at density 2 gives
        // 6.5.
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        return dp * density +0.5f;
    }

    public void playTickAnimation() {
        // Zero lengths keep the tick hidden until the first active phase. Below progress 0.54
        // nothing is changed.
        leftStrokeLength = 0; //重置动画
        rightStrokeLength = 0;
        invalidate();
        Animation s = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // 按动画进度分三段改变两条线的长度
                if (.54 < interpolatedTime && .7 >= interpolatedTime) {
                    drawingShortStroke = true;
                    leftStrokeLength = shortStrokeLength * ((interpolatedTime - .54f) / .16f);
                    if (interpolatedTime > .65) {
                        rightStrokeLength = tickMaxLength * ((interpolatedTime - .65f) / .19f);
                    }
                    invalidate();
                }

                else if (.7 < interpolatedTime && .84 >= interpolatedTime) {
                    // Phase two: the short bar shrinks toward its right anchor but never below
                    // minStrokeLength, while the long bar keeps growing until it reaches
                    // tickMaxLength at 0.84.
                    drawingShortStroke = false;
                    leftStrokeLength = shortStrokeLength * (1 - ((interpolatedTime - .7f) / .14f));
                    leftStrokeLength = leftStrokeLength < minStrokeLength ? minStrokeLength : leftStrokeLength;
                    rightStrokeLength = tickMaxLength * ((interpolatedTime - .65f) / .19f);
                    invalidate();
                } else if (.84 < interpolatedTime && 1 >= interpolatedTime) {   //向上收缩

                    drawingShortStroke = false;
                    // Phase three: the short bar grows back to tickBaseLength and the long bar
                    // eases down from tickMaxLength to tickMidLength, the resting lengths set by
                    // initPaint.
                    leftStrokeLength = minStrokeLength + (tickBaseLength - minStrokeLength) * ((interpolatedTime - .84f) / .16f);
                    rightStrokeLength = tickMidLength + ((tickMaxLength - tickMidLength) * (1 - ((interpolatedTime - .84f) / .16f)));
                    invalidate();
                }
            }
        };

        s.setDuration(750);
        s.setStartOffset(100);
        startAnimation(s);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


}
