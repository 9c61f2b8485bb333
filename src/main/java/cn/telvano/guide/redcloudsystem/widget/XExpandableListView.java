/*
 * The header row stays in the list, and the pull is shown by changing the height of the content
 * inside it. onTouchEvent grows that height as the finger moves. On release it either animates the
 * height to the full header height and starts a refresh, or animates it back to zero. Loading more
 * starts from onScroll or a footer tap through startLoadMore. The refreshing and loadingMore flags
 * gate both paths until stopRefresh and stopLoadMore clear them.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * ExpandableListView with a pull-down refresh header and a load-more footer. Pulling the top of
 * the list down past the header height calls XListViewListener.onRefresh; reaching the end of a
 * list longer than the view, or tapping the footer, calls onLoadMore. The owner ends them with
 * stopRefresh and stopLoadMore.
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Finger movement is divided by this, so a 90 px drag opens the header 50 px.
     */
    private static final float DRAG_RATE = 1.8f;
    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_READY = 1;
    private static final int HEADER_REFRESHING = 2;

    /** The header row; it wraps the header content, whose height is what shows of the pull. */
    private LinearLayout headView;
    private View headerContent;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    private TextView headerHint;
    private int headerHeight;
    private int headerState = HEADER_NORMAL;

    private LinearLayout footView;
    private View footerContent;
    private ProgressBar footerProgress;
    private TextView footerHint;

    private XListViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    public XExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = new LinearLayout(context);
        headView.setGravity(Gravity.BOTTOM);
        headerContent = inflater.inflate(R.layout.x_expandable_list_view_header, headView, false);
        headView.addView(headerContent);
        headerArrow = (ImageView) headView.findViewById(R.id.xlistview_header_arrow);
        headerProgress = (ProgressBar) headView.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) headView.findViewById(R.id.xlistview_header_hint_textview);
        // The full height is read from the inflated layout params, so the header layout must give
        // a fixed pixel height rather than match or wrap. The content is then collapsed to 0.
        headerHeight = headerContent.getLayoutParams().height;
        headerContent.getLayoutParams().height = 0;
        // A list measures a row of height 0 as unbounded, so the row wraps the content instead.
        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is added as not selectable and with no data, so it never counts as a
        // clickable item.
        addHeaderView(headView, null, false);

        footView = new LinearLayout(context);
        footerContent = inflater.inflate(R.layout.x_expandable_list_view_footer, footView, false);
        footView.addView(footerContent);
        footerProgress = (ProgressBar) footView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footView.findViewById(R.id.xlistview_footer_hint_textview);
        footerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footView, null, false);
        // The footer row stays in the list while its content is gone, until
        // setPullLoadEnable(true) shows it.
        footerContent.setVisibility(View.GONE);

        // Registers the list as its own scroll listener, so onScroll can start loading more.
        super.setOnScrollListener(this);
    }

    /** The header row, which holds R.id.xlistview_header_hint_textview. */
    public View getHeadView() {
        return headView;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Disabling also clears a load in progress, so a later stopLoadMore does nothing.
        if (!enable) {
            loadingMore = false;
        }
        footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        setFooterLoading(false);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderState(HEADER_NORMAL);
            animateHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            setFooterLoading(false);
        }
    }

    private void startLoadMore() {
        // onScroll fires on every scroll while the footer shows, so loadingMore keeps the listener
        // from being called again until stopLoadMore. A running refresh also blocks loading.
        if (!pullLoadEnabled || loadingMore || refreshing) return;
        loadingMore = true;
        setFooterLoading(true);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setFooterLoading(boolean loading) {
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerHint.setText(loading ? R.string.loading : R.string.pull_up_load_more);
    }

    private void setHeaderState(int state) {
        // An unchanged state returns early, so the views are not reset on every move event.
        if (state == headerState) return;
        headerState = state;
        headerArrow.setVisibility(state == HEADER_REFRESHING ? View.INVISIBLE : View.VISIBLE);
        headerProgress.setVisibility(state == HEADER_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        headerArrow.setRotation(state == HEADER_READY ? 180f : 0f);
        if (state == HEADER_NORMAL) {
            headerHint.setText(R.string.pull_down_refresh);
        } else if (state == HEADER_READY) {
            headerHint.setText(R.string.release_to_refresh);
        } else {
            headerHint.setText(R.string.refreshing);
        }
    }

    private int getHeaderVisibleHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Negative heights are clamped to 0, because an upward drag lowers the height by the drag
        // amount.
        lp.height = Math.max(height, 0);
        headerContent.setLayoutParams(lp);
    }

    private void animateHeaderHeight(int target) {
        // Starts from the current height. For example, released at 120 with a header height of 80,
        // the header shrinks to 80 over 250 ms.
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderVisibleHeight(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // lastY is -1 after each gesture ends. If the first event seen is not a down, its position
        // seeds lastY so the first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / DRAG_RATE));
                    // The state is READY once the shown height passes the full header height. With
                    // a header height of 60, a single 120 px move gives 66, which is READY.
                    setHeaderState(getHeaderVisibleHeight() > headerHeight ? HEADER_READY : HEADER_NORMAL);
                    // The list stays at its top while the header is pulled; the list still sees
                    // the drag, so releasing it does not count as a tap on a row.
                    setSelection(0);
                }
                break;
            // Extra fingers leave lastY alone, so a second pointer does not end the gesture.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                // Up, cancel and any other action end the gesture here.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0 && !refreshing) {
                    // A release past the full height starts a refresh and settles at the full
                    // height. Anything less, or a release with refresh disabled, collapses the
                    // header to 0.
                    if (pullRefreshEnabled && getHeaderVisibleHeight() > headerHeight) {
                        refreshing = true;
                        setHeaderState(HEADER_REFRESHING);
                        animateHeaderHeight(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        animateHeaderHeight(0);
                    }
                }
                break;
        }
        // The list always gets the event too, so its own scrolling and row taps keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Loads the next page once the footer comes into view in a list longer than the view. */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount counts the header and footer rows. Requiring it to exceed
        // visibleItemCount keeps a list that fits in the view from loading on every scroll.
        if (visibleItemCount > 0 && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
