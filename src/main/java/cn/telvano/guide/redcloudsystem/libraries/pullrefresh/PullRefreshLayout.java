/*
 * A vertical container that lets the user pull its content child down to show a refresh header, or
 * up to show a loading footer. Header and footer are laid out just outside the content, and the
 * layout's own scrollY reveals them: negative for the header, positive for the footer. Moves are
 * intercepted once they are vertical. handleTouchMove then either scrolls the layout or forwards
 * the gesture to the content, and on release animations settle the scroll and report through
 * OnPullRefreshListener. The owner ends either state with finishRefresh, and mode chooses which
 * pulls are active.
 */
package cn.telvano.guide.redcloudsystem.libraries.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Pull down to refresh, pull up to load more.
 */
public class PullRefreshLayout extends ViewGroup {
  /**
   * True from the moment the footer is pulled to its full height until resetFooter's animation
   * ends. While true, moves take the loading branch of handleTouchMove.
   */
  private boolean loading;
  /**
   * The two animating flags make onTouchEvent swallow every event while the header or the footer
   * animation runs.
   */
  private boolean refreshAnimating;
  private boolean resetAnimating;

  /**
   * lastY is updated after every handled move, so each move's dy is the change since the previous
   * event, not since the touch went down.
   */
  private float startX, startY, lastY;
  /**
   * Accumulated raw finger travel for the current pull; it is fed through a damping curve before
   * it becomes a scroll offset, and is cleared on release.
   */
  private float headerPullDistance, footerPullDistance;
  /**
   * True once a synthetic ACTION_DOWN has been sent to the content; later moves are forwarded
   * as-is until up or cancel clears it.
   */
  private boolean dispatchingTouch;

  private RefreshHeaderView headerView = null;
  private LoadingFooterView footerView = null;
  private View contentView = null;

  private OnPullRefreshListener refreshListener = null;

  /**
   * Which pulls respond; 0, the value used when the attribute is absent, enables neither header
   * nor footer dragging.
   */
  private int mode;

  public PullRefreshLayout(Context context) {
    this(context, null);
  }

  public PullRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshLayout);
    if (typedArray.hasValue(0)) {
      mode = typedArray.getInteger(0, 0);
    }
    typedArray.recycle();

    // Header and footer are added here, before any XML children, so findContentView can skip them
    // by identity.
    addHeaderView();
    addFooterView();
  }

  /**
   * Scrolls back to 0 over 300 ms. When the animation ends it clears loading and restores the
   * footer prompt. If scrollY is already 0 it does both at once. A cancelled animation clears only
   * resetAnimating, so loading stays set.
   */
  private void resetFooter() {
    if (getScrollY() != 0) {
      ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), 0);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          int scrollY = (Integer) animation.getAnimatedValue();
          scrollTo(0, scrollY);
        }
      });
      valueAnimator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          resetAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          resetAnimating = false;
          loading = false;

          footerView.setLoadStatus(LoadingFooterView.PullUpLoadStatus.PULL_UP_LOAD);

          // Nudges the content 100 px (over 200 ms for a list) after the footer closes, so newly
          // appended items come into view.
          if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).smoothScrollBy(100, 200);
          } else if (contentView instanceof ScrollView) {
            ((ScrollView) contentView).smoothScrollBy(0, 100);
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          resetAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      valueAnimator.setDuration(300);
      valueAnimator.setInterpolator(new AccelerateInterpolator(3f));
      valueAnimator.start();
    } else {
      loading = false;
      footerView.setLoadStatus(LoadingFooterView.PullUpLoadStatus.PULL_UP_LOAD);
    }
  }

  /**
   * Animates scrollY to -headerHeight for REFRESHING, or to 0 for PULL_DOWN_REFRESH and any other
   * status. The header only takes the new status when the animation ends.
   */
  private void animateToStatus(final RefreshHeaderView.PullDownRefreshStatus status) {
    int y = 0;
    if (status == RefreshHeaderView.PullDownRefreshStatus.REFRESHING) {
      y = -headerView.getHeight();
    } else if (status == RefreshHeaderView.PullDownRefreshStatus.PULL_DOWN_REFRESH) {
      y = 0;
    }
    ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), y);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int scrollY = (Integer) animation.getAnimatedValue();
        scrollTo(0, scrollY);
      }
    });
    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        refreshAnimating = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        refreshAnimating = false;

        // The header is set to the new status before onRefresh runs, so a finishRefresh call made
        // inside onRefresh closes the header.
        headerView.setRefreshStatus(status);
        if (status == RefreshHeaderView.PullDownRefreshStatus.REFRESHING && refreshListener != null) {
          refreshListener.onRefresh();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        refreshAnimating = false;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    valueAnimator.setDuration(200);
    valueAnimator.setInterpolator(new AccelerateInterpolator(3f));
    valueAnimator.start();
  }

  private void addFooterView() {
    footerView = new LoadingFooterView(getContext());
    addView(footerView);
  }

  private void addHeaderView() {
    headerView = new RefreshHeaderView(getContext());
    addView(headerView);
  }

  /**
   * The content never saw the real down once this layout intercepted the gesture. So the first
   * forwarded move is replaced by a copy turned into ACTION_DOWN, which starts a fresh gesture in
   * the content. Later events are passed through unchanged.
   */
  private void dispatchToContent(MotionEvent e) {
    if (dispatchingTouch) {
      contentView.dispatchTouchEvent(e);
    } else {
      dispatchingTouch = true;
      MotionEvent obtain = MotionEvent.obtain(e);
      obtain.setAction(MotionEvent.ACTION_DOWN);
      contentView.dispatchTouchEvent(obtain);
      obtain.recycle();
    }
  }

  /**
   * Takes the first child that is neither header nor footer as the content and turns off its
   * over-scroll glow; it runs only while contentView is still null.
   */
  private void findContentView() {
    if (contentView == null) {
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child.equals(headerView) || child.equals(footerView))
          continue;
        contentView = child;
        contentView.setOverScrollMode(OVER_SCROLL_NEVER);
        return;
      }
    }
  }

  /**
   * Width is always the padded inner width. Height is exact for a positive layout height;
   * otherwise it is unspecified, so the child takes its natural height. Missing params are only a
   * local default and are not set on the child.
   */
  private void measureChild(View child) {
    if (child == null) return;
    int childHeightSpec;
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    if (layoutParams.height > 0) {
      childHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
    } else {
      childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
    child.measure(childWidthSpec, childHeightSpec);
  }

  private void handleTouchMove(MotionEvent e) {
    int scrollY = getScrollY();
    // Positive dy means the finger moved up, which scrolls toward the footer; negative means down,
    // toward the header.
    float dy = lastY - e.getY();
    if (headerView.getRefreshStatus() == RefreshHeaderView.PullDownRefreshStatus.REFRESHING) {
      // isContentAtTop returns true while the content can still scroll up, so !isContentAtTop()
      // means the content sits at its top.
      if (scrollY == 0) {
        //刷新状态下：scrollY==0
        if (dy < 0 && !isContentAtTop()) {
          scrollByHeader((int) dy, scrollY);
        } else {
          dispatchToContent(e);
        }
      } else {
        //刷新状态下：scrollY!=0
        scrollByHeader((int) dy, scrollY);
      }
    } else if (loading) {
      if (scrollY == 0) {
        // isContentAtBottom returns true while the content can still scroll down, so
        // !isContentAtBottom() means the content is at its end.
        if (dy > 0 && !isContentAtBottom()) {
          scrollByFooter((int) dy, scrollY);
        } else {
          dispatchToContent(e);
        }
      } else {
        scrollByFooter((int) dy, scrollY);
      }
    } else if (dy < 0 && !isContentAtTop() || getScrollY() < 0) {
      // mode 1: refresh only, mode 3: refresh and load more
      if (mode == 1 || mode == 3) {
        // When mode is 0 or 2, this branch does nothing, so the move is neither scrolled nor
        // forwarded.
        headerPullDistance += -dy;
        if (headerPullDistance > 0) {
          // s = d / log base 20 of d. For example, d = 400 gives 400 / 2 = 200 px. For d below 20
          // the quotient exceeds d and is clamped to d. For d below 1 the log is negative, so s is
          // clamped to 0.
          float s = (float) (headerPullDistance / (Math.log(headerPullDistance) / Math.log(20)));
          s = Math.min(s, headerPullDistance);
          s = Math.max(0, s);
          scrollTo(0, (int) -s);
          // Reaching the header's full height arms the refresh; onTouchEvent starts it on release.
          if (s >= headerView.getHeight()) {
            headerView.setRefreshStatus(RefreshHeaderView.PullDownRefreshStatus.RELEASE_REFRESH);
          } else {
            headerView.setRefreshStatus(RefreshHeaderView.PullDownRefreshStatus.PULL_DOWN_REFRESH);
          }
        } else {
          scrollTo(0, 0);
          headerPullDistance = 0;
        }
      }
    } else if (dy > 0 && !isContentAtBottom() || getScrollY() > 0) {
      // mode 2: load more only, mode 3: refresh and load more
      if (mode == 2 || mode == 3) {
        footerPullDistance += dy;
        if (footerPullDistance > 0) {
          // Base 5 damps less than the header's base 20. For example, d = 125 gives 125 / 3 ≈ 41.7
          // px before the cap at the footer height.
          float s = (float) (footerPullDistance / (Math.log(footerPullDistance) / Math.log(5)));
          s = Math.min(s, footerPullDistance);
          s = Math.max(0, s);
          s = Math.min(s, footerView.getHeight());
          scrollTo(0, (int) s);
          // Equality holds only once the cap above has clamped s. Setting loading sends later
          // moves to the loading branch, so onLoadMore fires once per pull.
          if (s == footerView.getHeight()) {
            footerView.setLoadStatus(LoadingFooterView.PullUpLoadStatus.LOADING);
            loading = true;
            if (refreshListener != null) {
              refreshListener.onLoadMore();
            }
          }
        } else {
          scrollTo(0, 0);
          footerPullDistance = 0;
        }
      }
    } else if (isContentAtBottom() || !(dy > 0)) {
      // Forwards when the content can still scroll down or the finger is not moving up.
      dispatchToContent(e);
    }
  }

  /**
   * Keeps scrollY within 0..footerHeight. For example, with a height of 120, scrollY 100 and dy
   * 50, dy becomes 20 and scrollY lands on 120.
   */
  private void scrollByFooter(int dy, int scrollY) {
    if (scrollY + dy > footerView.getHeight()) {
      dy = footerView.getHeight() - scrollY;
    } else if (scrollY + dy < 0) {
      dy = -scrollY;
    }
    scrollBy(0, dy);
  }

  /**
   * Keeps scrollY within -headerHeight..0. For example, with a height of 150, scrollY -140 and dy
   * -30, dy becomes -10 and scrollY lands on -150.
   */
  private void scrollByHeader(int dy, int scrollY) {
    if (scrollY + dy < -headerView.getHeight()) {
      dy = -headerView.getHeight() - scrollY;
    } else if (scrollY + dy > 0) {
      dy = -scrollY;
    }
    scrollBy(0, dy);
  }

  /**
   * Returns true while the content can scroll further down. It returns false with no content or,
   * on old API levels, an empty list.
   */
  public boolean isContentAtBottom() {
    if (contentView == null) return false;
    if (Build.VERSION.SDK_INT < 14) {
      if (contentView instanceof AbsListView) {
        AbsListView content = (AbsListView) contentView;
        if (content.getChildCount() > 0) {
          int lastChildBottom = content.getChildAt(content.getChildCount() - 1).getBottom();
          return !(content.getLastVisiblePosition() == content.getAdapter().getCount() - 1
              && lastChildBottom <= content.getMeasuredHeight());
        } else {
          return false;
        }
      } else {
        return ViewCompat.canScrollVertically(contentView, 1) || contentView.getScrollY() > 0;
      }
    } else {
      return ViewCompat.canScrollVertically(contentView, 1);
    }
  }

  public boolean isContentAtTop() {
    if (contentView == null) return false;
    if (Build.VERSION.SDK_INT < 14) {
      if (contentView instanceof AbsListView) {
        AbsListView content = (AbsListView) contentView;
        return content.getChildCount() > 0
            && (content.getFirstVisiblePosition() > 0 || content.getChildAt(0).getTop() < content.getPaddingTop());
      } else {
        return ViewCompat.canScrollVertically(contentView, -1) || contentView.getScrollY() > 0;
      }
    } else {
      // An X5WebView with a nonzero getWebScrollY counts as scrolled away from its top without
      // consulting canScrollVertically.
      if (contentView instanceof X5WebView && ((X5WebView) contentView).getWebScrollY() != 0) {
        return true;
      }
      return ViewCompat.canScrollVertically(contentView, -1);
    }
  }

  /**
   * Downs are never intercepted, so the content receives them. While refreshing or loading, a
   * vertical move of more than 5 px is taken over. Otherwise a move is taken over once it is more
   * vertical than horizontal.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startX = ev.getX();
        startY = ev.getY();
        lastY = startY;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - startX;
        float dy = ev.getY() - startY;
        if (headerView.getRefreshStatus() == RefreshHeaderView.PullDownRefreshStatus.REFRESHING || loading) {
          if (Math.abs(dy) > 5) {
            return true;
          }
        } else {
          if (Math.abs(dy) > Math.abs(dx)) {
            return true;
          }
        }
        break;
      default:
        break;
    }
    return false;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() == 0) return;
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingBottom = getPaddingBottom();

    int measuredWidth = getMeasuredWidth();
    int contentHeight = getMeasuredHeight() - paddingTop - paddingBottom;
    // The content fills the padded area; its right edge works out to measuredWidth - paddingRight.
    contentView.layout(paddingLeft, paddingTop, measuredWidth - paddingLeft - paddingRight + paddingLeft, contentHeight + paddingTop);

    int headerHeight = headerView.getMeasuredHeight();
    int headerWidth = headerView.getMeasuredWidth() - paddingLeft - paddingRight;
    // The header spans y from -headerHeight to 0, just above the top edge, so it stays hidden
    // until scrollY turns negative.
    headerView.layout(paddingLeft, -headerHeight, headerWidth + paddingLeft, 0);

    int footerHeight = footerView.getMeasuredHeight();
    int footerWidth = footerView.getMeasuredWidth() - paddingLeft - paddingRight;
    // The footer starts where the content ends, so a positive scrollY of up to its height reveals
    // it.
    footerView.layout(paddingLeft, contentHeight + paddingTop, footerWidth + paddingLeft, footerHeight + contentHeight + paddingTop);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // super.onMeasure sets this layout's own size; the children are measured separately below.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (contentView == null) {
      findContentView();
    }
    if (contentView == null) return;
    contentView.measure(
        MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
    );
    measureChild(headerView);
    measureChild(footerView);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Events that arrive during the header or footer animation are consumed and dropped, so a drag
    // cannot fight the animator.
    if (refreshAnimating || resetAnimating) return true;
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        if (!resetAnimating && !refreshAnimating) {
          handleTouchMove(event);
        }
        lastY = event.getY();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        RefreshHeaderView.PullDownRefreshStatus refreshStatus = headerView.getRefreshStatus();
        // An armed header opens to REFRESHING. A partly pulled header slides back to 0.
        if (refreshStatus == RefreshHeaderView.PullDownRefreshStatus.RELEASE_REFRESH) {
          animateToStatus(RefreshHeaderView.PullDownRefreshStatus.REFRESHING);
        } else if (refreshStatus == RefreshHeaderView.PullDownRefreshStatus.PULL_DOWN_REFRESH) {
          if (getScrollY() < 0) {
            animateToStatus(refreshStatus);
          }
        }
        // A footer pulled short of its full height snaps back, since loading was never set.
        if (!loading && getScrollY() > 0) {
          resetFooter();
        }
        headerPullDistance = 0;
        footerPullDistance = 0;
        // The content gets the matching up or cancel to close the gesture started by
        // dispatchToContent.
        if (dispatchingTouch) {
          contentView.dispatchTouchEvent(event);
          dispatchingTouch = false;
        }
        break;
      default:
        break;
    }
    return true;
  }

  /**
   * Closes the header only when it is REFRESHING and not still opening. It resets the footer only
   * when loading and not already resetting.
   */
  public void finishRefresh() {
    if (headerView != null && headerView.getRefreshStatus() == RefreshHeaderView.PullDownRefreshStatus.REFRESHING) {
      if (!refreshAnimating) {
        animateToStatus(RefreshHeaderView.PullDownRefreshStatus.PULL_DOWN_REFRESH);
      }
    }
    if (loading) {
      if (!resetAnimating) {
        footerPullDistance = 0;
        resetFooter();
      }
    }
  }

  /**
   * 1 enables refresh only, 2 load-more only, 3 both; other values enable neither.
   */
  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setOnRefreshListener(OnPullRefreshListener listener) {
    this.refreshListener = listener;
  }
}
