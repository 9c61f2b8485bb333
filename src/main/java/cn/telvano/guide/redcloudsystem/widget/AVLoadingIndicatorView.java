/*
 * A ValueAnimator drives the phase from 0 to 1 each 1000 ms, linearly and forever. Every update
 * stores the phase and invalidates the view, so onDraw redraws from it. Attaching and visibility
 * changes both call updateAnimation. It starts an animator only when the view is attached and
 * shown, and stops and drops it otherwise. Detaching also stops it. Both styles share one Paint,
 * so each draw branch sets the style and alpha it needs.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Small animated loading indicator. Indicator id 5 draws two arcs turning in opposite
 * directions; every other id (22 in this app) draws a ring of eight dots fading in turn.
 * It animates only while it is shown.
 */
public class AVLoadingIndicatorView extends View {
    public static final int BALL_CLIP_ROTATE_MULTIPLE = 5;
    public static final int BALL_SPIN_FADE_LOADER = 22;

    private static final int DEFAULT_SIZE_DP = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int indicatorId = BALL_SPIN_FADE_LOADER;
    private ValueAnimator animator;
    /** Animation phase, 0 to 1 over one turn. */
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        // Dots and arcs are white until setIndicatorColor is called.
        paint.setColor(0xffffffff);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
    }

    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
        // The new style shows from the next draw. The animator keeps running unchanged.
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 30 dp in pixels, e.g. 60 px at density 2; resolveSize keeps this under AT_MOST and takes
        // the given size under EXACTLY.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, so the drawing fits a non-square view; a zero-sized view draws
        // nothing.
        float radius = Math.min(cx, cy);
        if (radius <= 0) return;
        if (indicatorId == BALL_CLIP_ROTATE_MULTIPLE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 6f);
            // Resets the alpha, since the dot branch leaves the shared paint faded.
            paint.setAlpha(255);
            // Pulled in by a whole stroke width so the stroke stays inside the view, e.g. radius
            // 30 gives stroke 5, outer 25 and inner 12.5.
            float outer = radius - paint.getStrokeWidth();
            drawArcPair(canvas, cx, cy, outer, 360f * phase);
            drawArcPair(canvas, cx, cy, outer / 2f, -360f * phase);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // The dot radius and the ring radius add up to the view radius, e.g. radius 30 gives
            // dot 6 and ring 24.
            float dot = radius / 5f;
            float ring = radius - dot;
            // Phase 0.4 gives 3.2, so dot 3 leads; the modulo turns a phase of exactly 1 (8) back
            // into 0.
            int lead = (int) (phase * 8) % 8;
            for (int i = 0; i < 8; i++) {
                double angle = Math.PI * 2 * i / 8;
                // The leading dot is solid; the ones behind it fade out.
                int age = (lead - i + 8) % 8;
                // Age 0 to 7 gives alpha 255 down to 80 and size 100% down to 58%, e.g. lead 3 and
                // i 5 give age 6, alpha 105 and 64% size.
                paint.setAlpha(255 - age * 25);
                canvas.drawCircle(cx + (float) (ring * Math.cos(angle)),
                        cy + (float) (ring * Math.sin(angle)), dot * (1f - age * 0.06f), paint);
            }
        }
    }

    private void drawArcPair(Canvas canvas, float cx, float cy, float r, float start) {
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        // Two 90° arcs half a turn apart, so each pair looks like a broken ring.
        canvas.drawArc(arcBounds, start, 90, false, paint);
        canvas.drawArc(arcBounds, start + 180, 90, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            // The null check keeps repeated attach and visibility calls from starting a second
            // animator.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        phase = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Dropping the animator lets the next updateAnimation build a fresh one.
            animator = null;
        }
    }
}
