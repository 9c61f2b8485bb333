/*
 * ViewPager whose swipe paging stays off until setScrollable(true). Both touch callbacks defer to
 * ViewPager's handling only while scrolling is allowed.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * @description 自定义可控制是否滑动的ViewPager
 */
public class UnScrollViewPager extends ViewPager {
    private Context context;

    public UnScrollViewPager(Context context) {
        super(context);
        this.context = context;
        new Scroller(this.context);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false, so a newly built pager does not swipe.
     */
    private boolean scrollable = false; // 默认不可以

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the child pages receive every touch while paging is off.
        if (this.scrollable)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollable)
            return super.onTouchEvent(ev);
        else {
            // ViewPager still sees the event, but returning false reports it to the parent as not
            // consumed.
            super.onTouchEvent(ev); // 仍交给 ViewPager 处理，但不消费事件
            return false;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }


}
