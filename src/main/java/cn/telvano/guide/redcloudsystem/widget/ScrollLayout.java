package cn.telvano.guide.redcloudsystem.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Panel that slides its content up and down over what lies behind it, settling at one of three
 * heights: OPENED (content top at minOffset), CLOSED (top at maxOffset) and EXIT (only the
 * bottom exitOffset pixels showing). The content is dragged vertically and settles at the
 * nearest height on release; touches above the content top pass through. The listener hears
 * the progress from opened (0) to closed (1) and beyond, the content top, and where it settles.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** 0 when opened, 1 when closed, more than 1 towards exit. */
        void onScrollProgressChanged(float percent);

        void onScrollFinished(Status status);

        /** The content's current top, in pixels from the top of this layout. */
        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit = true;
    private boolean allowHorizontalScroll;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;

    private final int touchSlop;
    private float downX, downY, lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The owner fades the background with setAlpha, so it gets its own drawable state.
        if (getBackground() == null) {
            setBackgroundResource(R.color.mask_color);
        }
        getBackground().mutate();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    /** true leaves mostly horizontal drags to the content. */
    public void setAllowHorizontalScroll(boolean allow) {
        allowHorizontalScroll = allow;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToOpen() {
        jumpTo(Status.OPENED);
    }

    public void setToExit() {
        jumpTo(Status.EXIT);
    }

    public void scrollToExit() {
        animateTo(Status.EXIT);
    }

    private int contentTop() {
        return -getScrollY();
    }

    private int topFor(Status s) {
        switch (s) {
            case OPENED:
                return minOffset;
            case EXIT:
                return getHeight() - exitOffset;
            default:
                return maxOffset;
        }
    }

    private int lowestTop() {
        return supportExit ? getHeight() - exitOffset : maxOffset;
    }

    private void jumpTo(Status target) {
        cancelAnimation();
        status = target;
        // Before the first layout the height is unknown; onSizeChanged places the content then.
        if (getHeight() > 0) {
            scrollTo(0, -topFor(target));
            if (listener != null) listener.onScrollFinished(target);
        }
    }

    private void animateTo(final Status target) {
        cancelAnimation();
        status = target;
        if (getHeight() == 0) return;
        animator = ValueAnimator.ofInt(contentTop(), topFor(target));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, -(Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) listener.onScrollFinished(target);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        jumpTo(status);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int range = maxOffset - minOffset;
            float percent = range == 0 ? 0f : (contentTop() - minOffset) / (float) range;
            listener.onScrollProgressChanged(percent);
            listener.onChildScroll(contentTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop || (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                // Opened, the content's own list scrolls first; the panel moves once it is at
                // its top and pulled down.
                if (status == Status.OPENED && contentTop() <= minOffset
                        && (dy < 0 || canContentScrollUp(this))) {
                    return false;
                }
                dragging = true;
                lastY = ev.getY();
                cancelAnimation();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above the content belong to what lies behind it.
                if (ev.getY() < contentTop()) return false;
                downY = ev.getY();
                lastY = downY;
                cancelAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int top = contentTop() + (int) (ev.getY() - lastY);
                    top = Math.max(minOffset, Math.min(lowestTop(), top));
                    scrollTo(0, -top);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    /** Settles at the nearest of the three heights. */
    private void settle() {
        int top = contentTop();
        Status target;
        if (top < (minOffset + maxOffset) / 2) {
            target = Status.OPENED;
        } else if (supportExit && top > (maxOffset + topFor(Status.EXIT)) / 2) {
            target = Status.EXIT;
        } else {
            target = Status.CLOSED;
        }
        animateTo(target);
    }

    private static boolean canContentScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView || child instanceof ScrollView) {
                return child.canScrollVertically(-1);
            }
            if (child instanceof ViewGroup && canContentScrollUp((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }
}
