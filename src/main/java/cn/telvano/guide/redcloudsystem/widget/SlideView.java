/*
 * Side-sliding menu panel that adds itself over an activity's content and slides in from the left
 * or right, with a dimming mask over the page while it is open. The constructor casts the context
 * to an Activity and adds a hidden mask to the first child of the content frame. setMenuView then
 * adds the menu, pushes it off-screen by the screen width after layout, and adds this view to the
 * content frame. open and closeMenu start Scroller animations that computeScroll advances frame by
 * frame, and isMenuOpen and isScrolling gate closing and touch handling. setMenuView must run
 * before open, because open posts to the menu view.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;

/**
 * @description 侧滑菜单，打开时在内容上方显示蒙版
 */
public class SlideView extends RelativeLayout {


    private Context context;
    private Activity activity;
    private View menuView;
    private ViewGroup contentView;
    private View maskView;
    private Scroller scroller = null;
    /**
     * Distance closeMenu scrolls. It starts at 7/9 of the screen width (1080 px gives 840), is
     * replaced by the menu view's laid-out width when setMenuView's post runs, and can be changed
     * by setMenuWidth.
     */
    private int menuWidth = 0;
    private int screenWidth = 0;
    /**
     * True while the scroller is still producing offsets, which lets closeMenu act during an
     * animation even after isMenuOpen has become false.
     */
    private boolean isScrolling = false;
    private boolean isMenuOpen = false;
    /**
     * Milliseconds used both for the scroll and for the mask fade-in.
     */
    private int scrollDuration = 600;  //滑动的时间 影响动画效果
    /**
     * The constructor runs while this is still LEFT; create overwrites it afterwards, so
     * setMenuView and closeMenu see the chosen side.
     */
    private Positon position = Positon.LEFT;

    public enum Positon {
        LEFT, RIGHT
    }


    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context) {
        this(context, null);
    }

    /* 创建从 position 一侧滑出的菜单 */
    public static SlideView create(Activity activity, Positon position) {
        SlideView slideView = new SlideView(activity);
        slideView.position = position;
        return slideView;
    }

    /* 初始化 蒙版*/
    private void initMask(Activity activity, Positon position) {
        this.position = position;
        // The mask goes into the first child of the content frame and reuses that child's layout
        // params. This view is added to the content frame itself later, so it sits above the mask.
        ViewGroup contentRoot = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        maskView = new View(activity);
        int color = context.getResources().getColor(R.color.mask_color);
        maskView.setBackgroundColor(color);
        contentRoot.addView(maskView, contentRoot.getLayoutParams());
        maskView.setVisibility(View.GONE);

        // Clickable, so taps on the dimmed page land on the mask and close the menu instead of
        // reaching the page underneath.
        maskView.setClickable(true);
        maskView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isMenuOpen())
                    closeMenu();
            }
        });

    }

    private void init(Context context) {
        this.context = context;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        scroller = new Scroller(context);
        screenWidth = ScreenUtil.getScreenSize(context)[0];
        menuWidth = screenWidth * 7 / 9;
        // Runs inside the constructor, so the context handed to any constructor must be an
        // Activity for this cast.
        initMask((Activity) context, position);
    }

    /**
     * 显示 蒙版
     *
     * @param visible
     */
    private void showMask(boolean visible) {
        if (visible) {
            maskView.setVisibility(View.VISIBLE);
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(scrollDuration);
            maskView.startAnimation(anim);
        } else {
            // Hidden at once with no fade, so the mask disappears while the menu is still sliding
            // out.
            maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each step moves the content to the scroller's current offset, and
        // postInvalidate asks for the next frame until the scroller reports it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            isScrolling = true;
        } else {
            isScrolling = false;
        }
        super.computeScroll();
    }


    /* 打开侧滑菜单; 滑动排在 setMenuView 的初始位置之后执行 */
    public void open() {
        // Posted to the menu view's queue so it runs after the initial scrollTo posted by
        // setMenuView. dx = -scrollX ends at 0, where the menu is fully on screen; from 1080 it
        // scrolls by -1080.
        menuView.post(new Runnable() {
            @Override
            public void run() {
                animateScroll(getScrollX(), -getScrollX(), scrollDuration);
            }
        });
        // The mask and the flag change immediately, before the slide has started.
        showMask(true);
        isMenuOpen = true;
    }

    /* 关闭侧滑菜单 */
    public void closeMenu() {

        // Returns only when the menu is closed and not animating, so a close called during an
        // opening slide still takes effect.
        if (!isMenuOpen() && !isScrolling)
            return;
        switch (position) {
            case LEFT:
                // LEFT scrolls by a positive menuWidth to push the menu out past the left edge,
                // e.g. from 0 to 840. RIGHT uses the negative value.
                animateScroll(getScrollX(), menuWidth, scrollDuration);
                break;
            case RIGHT:
                animateScroll(getScrollX(), -menuWidth, scrollDuration);
                break;
        }
        showMask(false);
        isMenuOpen = false;
    }

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    /**
     * Starts a horizontal-only scroll of dx from originX. invalidate triggers a draw that calls
     * computeScroll, which drives the rest of the motion.
     */
    public void animateScroll(int originX, int dx, int duration) {
        isScrolling = true;
        scroller.startScroll(originX, 0, dx, 0, duration);
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // While the menu is open, consuming ACTION_DOWN makes this view the target for the
            // rest of the gesture, so those touches do not reach views beneath it.
            case MotionEvent.ACTION_DOWN:
                if (isMenuOpen())
                    return true;
        }
        return super.onTouchEvent(ev);
    }

    /* 设置菜单布局, 并把自己添加到 Activity 的根布局 */
    public void setMenuView(Activity activity, View menuView) {
        this.activity = activity;
        this.menuView = menuView;

        // The menu fills this view. Its real width is read from the layout in the post below.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(this.menuView, params);
        this.menuView.post(new Runnable() {  // 在 post 中获取布局后的真实宽度
            @Override
            public void run() {
                menuWidth = SlideView.this.menuView.getWidth();
                switch (position) {
                    case LEFT:
                        // Scrolling by a full screen width moves the menu off-screen before it is
                        // first shown. The RIGHT case uses the mirrored value.
                        scrollTo(screenWidth, 0);  //初始化在左侧
                        break;
                    case RIGHT:
                        scrollTo(-screenWidth, 0);  //初始化在右侧
                        break;
                }
            }
        });

        // 添加自己
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Adding this view to the content frame is what makes getLayoutParams below return
        // FrameLayout params, so this must come before they are read.
        contentView.addView(this);

        // 变换位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        // Gravity pins the panel to its side of the content frame.
        switch (position) {
            case LEFT:
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.leftMargin = 0;
                break;
            case RIGHT:
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.rightMargin = 0;
                break;
        }

        // 根据标题栏和状态栏调整顶部边距
        TextView viewById = (TextView) activity.findViewById(android.R.id.title);
        if (viewById != null)
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(context) + ScreenUtil.getStatusBarHeight(context);

        if ((this.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(context) + ScreenUtil.getStatusBarHeight(context);

        // The top margin finally applied is one status-bar height, set after the checks above.
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(context);
        setLayoutParams(layoutParams);

    }


    /**
     * Needs layout params, so call it only after setMenuView has attached this view. If
     * setMenuView's post has not run yet, it will replace menuWidth with the menu view's width.
     */
    public void setMenuWidth(int width) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        this.menuWidth = width;
        setLayoutParams(layoutParams);
    }


}
