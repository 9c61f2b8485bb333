/*
 * Pull-to-refresh header whose shown height is the layout-params height of an inner inflated
 * layout. The owning list calls onMove with each drag delta, onRelease when the finger lifts, and
 * onRefreshComplete once loading ends. State goes from NORMAL to READY when dragged past
 * refreshHeight, to REFRESHING on release, to DONE on completion, then back to NORMAL after the
 * header collapses. setState swaps the arrow, spinner and status text for each state, and height
 * changes on release and reset are animated over 300 ms.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import java.util.Date;

/**
 * @Description: 带箭头的下拉刷新头控件类
 */
public class ArrowRefreshHeader extends LinearLayout {
    /**
     * Inflated content; get/setVisibleHeight read and write its LayoutParams height, not this
     * view's size.
     */
    private LinearLayout headerView;
    private ImageView arrowImageView;
    private TextView statusTextView;
    private TextView lastRefreshTextView;
    private SimpleViewSwitcher progressView;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private int state = STATE_NORMAL;
    /**
     * Threshold in pixels: a release above it starts a refresh, and the refreshing header settles
     * at this height.
     */
    public int refreshHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Elapsed seconds are bucketed with a 30-day month and a 360-day year, truncating each time.
     * Example: 7200 s gives 2小时前 and 90 s gives 1分钟前. A future date gives a negative interval,
     * which skips every other branch and lands in the year branch.
     */
    public static String formatTimeAgo(Date date) {
        StringBuffer sb = new StringBuffer();
        int interval = (int) ((System.currentTimeMillis() - date.getTime()) / 1000);
        if (interval == 0) {
            return "刚刚";
        }
        // 1分钟 = 60（秒）
        // 1小时 = 3600（秒）= 60 * 60
        // 1天 = 86400（秒）= 60 * 60 * 24
        // 1月 = 2592000（秒）= 60 * 60 * 24 * 30
        // 1年 = 12（月）
        // 1年 = 31104000（秒）= 60*60*24*360
        if (interval > 0 && (interval < 60)) {//小于60s
            sb.append(interval + "秒前");
        } else if (interval >= 60 && (interval < 3600)) {//大于等于60 小于 3600 即是分钟了
            sb.append(Math.max(interval / 60, 1) + "分钟前");
        } else if (interval >= 3600 && (interval < 1 * 24 * 3600)) {//大于等于3600 小于1天
            sb.append(interval / 3600 + "小时前");
        } else if (interval >= 86400 && (interval < 30 * 86400)) {//大于等于1天 小于30天
            sb.append(interval / 86400 + "天前");
        } else if (interval >= 2592000 && (interval < 12 * 2592000)) {//大于等于1月（30天） 小于12月（360天=1年）
            sb.append(interval / 2592000 + "月前");
        } else {
            sb.append(interval / 31104000 + "年前");
        }

        return sb.toString();
    }

    private void initView() {
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.search_list_header, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);
        // Added at height 0 so the header starts hidden; bottom gravity keeps its content at the
        // bottom edge as the height grows.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        arrowImageView = (ImageView) findViewById(R.id.listview_header_arrow);
        statusTextView = (TextView) findViewById(R.id.refresh_status_textview);
        progressView = (SimpleViewSwitcher) findViewById(R.id.listview_header_progressbar);
        AVLoadingIndicatorView avi = new AVLoadingIndicatorView(getContext());
        avi.setIndicatorColor(0xffb5b5b5);
        avi.setIndicatorId(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        progressView.setView(avi);
        // The up animation turns the arrow 180 degrees about its centre on entering READY, the
        // down one turns it back; fillAfter keeps the final pose.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
        lastRefreshTextView = (TextView)findViewById(R.id.last_refresh_time);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Taken once at construction from this view's measured height.
        refreshHeight = this.getMeasuredHeight();

    }

    private void animateVisibleHeight(int targetHeight) {
        // Animates from the current visible height to the target over 300 ms, setting the height
        // on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), targetHeight);
        ValueAnimator va = animator.setDuration(300);
        va.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void onMove(float delta) {
            // Drags apply only while the header shows or the finger moves down, so scrolling up
            // with a hidden header leaves it alone. Only NORMAL and READY are switched here, never
            // REFRESHING or DONE. Example: refreshHeight 120, height 100, delta 30 gives 130 and
            // READY.
            if (getVisibleHeight() > 0
                    || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                if (state <= STATE_READY) {
                    if (getVisibleHeight() > refreshHeight) {
                        setState(STATE_READY);
                    } else {
                        setState(STATE_NORMAL);
                    }
                }
            }
    }

    public void onRefreshComplete() {
        // formatTimeAgo of the current time has an interval of 0, so the label reads 刚刚.
        lastRefreshTextView.setText(formatTimeAgo(new Date()));
        setState(STATE_DONE);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                resetHeader();
            }
        }, 200);
    }

    public boolean onRelease() {
        getVisibleHeight();
        boolean isonRefresh = false;
        // Only NORMAL or READY can start a refresh, and only when pulled past refreshHeight; a
        // true result tells the caller to load. A release while already refreshing returns false
        // but still settles at refreshHeight.
        if (getVisibleHeight() > refreshHeight
                && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isonRefresh = true;
        }
        int destHeight = state == STATE_REFRESHING ? refreshHeight
                : 0;
        animateVisibleHeight(destHeight);
        return isonRefresh;
    }


    public void resetHeader() {
        animateVisibleHeight(0);
        // NORMAL is set 500 ms later, after the 300 ms collapse, so the arrow and pull text do not
        // return while the header is still shrinking.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    /**
     * Order matters: onMove and onRelease compare states with <= and <.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        // Reads the requested height, which can differ from the drawn height until the next layout
        // pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        return lp.height;
    }

    public void setArrowImageView(int rsid) {
        arrowImageView.setImageResource(rsid);
    }

    public void setProgressStyle(int style) {
        // -1 selects the platform spinner; any other value is used as the indicator id.
        if (style == -1) {
            progressView.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        } else {
            AVLoadingIndicatorView avi = new AVLoadingIndicatorView(getContext());
            avi.setIndicatorColor(0xffb5b5b5);
            avi.setIndicatorId(style);
            progressView.setView(avi);
        }
    }

    public void setState(int state) {
        // Calls with the current state do nothing, so onMove does not restart the arrow animation
        // on every move.
        if (state == this.state) return;
        if (state == STATE_REFRESHING) {
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
        } else if (state == STATE_DONE) {
            arrowImageView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.INVISIBLE);
        } else {
            arrowImageView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
        }
        // Runs before this.state is updated so it can compare with the old state: the arrow turns
        // back only when going from READY to NORMAL, and its animation is cleared when coming back
        // from REFRESHING.
        switch (state) {
            case STATE_NORMAL:
                if (this.state == STATE_READY) {
                    arrowImageView.startAnimation(rotateDownAnimation);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImageView.clearAnimation();
                }
                statusTextView.setText(R.string.pull_down_refresh);
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateUpAnimation);
                    statusTextView.setText(R.string.release_to_refresh);
                }
                break;
            case STATE_REFRESHING:
                statusTextView.setText(R.string.refreshing);
                break;
            case STATE_DONE:
                statusTextView.setText(R.string.refresh_done);
                break;
            default:
        }
        this.state = state;
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, so a large upward delta just hides the header.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

}
