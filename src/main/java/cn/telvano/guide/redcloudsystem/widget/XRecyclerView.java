/*
 * Wraps a caller's adapter so that position 0 is a pull-to-refresh header and the last position is
 * a load-more footer, and watches touches and scrolling to drive both rows. While the list sits at
 * its top, onTouchEvent passes finger movement, damped by DRAG_RATE, to the header, and it calls
 * onRefresh when a release returns true from the header. Each time scrolling comes to rest,
 * checkLoadMore calls onLoadMore once the last data item is visible. The loadingData and noMore
 * flags and the header's state stop either callback from firing again until the owner reports
 * completion.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import cn.telvano.guide.redcloudsystem.R;

/**
 * RecyclerView with a pull-down refresh header (ArrowRefreshHeader) and a load-more footer.
 * Pulling down at the top past the header height calls LoadingListener.onRefresh; scrolling to
 * the last item of a list longer than the view calls onLoadMore. The owner ends them with
 * refreshComplete, loadMoreComplete or setNoMore.
 * <p>
 * The adapter is wrapped with the header at position 0 and the footer last. Range notifications
 * from the adapter are passed on unchanged, so positions an adapter notifies count the header
 * (RightsAdapter adds it).
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Finger travel is divided by this before it moves the header, so a 30 px drag grows the
     * header by 10 px.
     */
    private static final float DRAG_RATE = 3f;
    /**
     * View types for the two fixed rows. onCreateViewHolder checks for them before asking the
     * inner adapter, so an inner adapter must not use these values or its rows would be built as
     * the header or the footer.
     */
    private static final int TYPE_REFRESH_HEADER = 300000;
    private static final int TYPE_FOOTER = 300001;

    /**
     * Footer states passed to setFootState. Only LOADING and NO_MORE show the footer, and only
     * while loading more is enabled.
     */
    private static final int FOOT_LOADING = 0;
    private static final int FOOT_COMPLETE = 1;
    private static final int FOOT_NO_MORE = 2;

    private ArrowRefreshHeader refreshHeader;
    private LinearLayout footView;
    private SimpleViewSwitcher footProgress;
    private TextView footText;

    /**
     * The caller's adapter. dataObserver is registered on it and removed again when another
     * adapter is set.
     */
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared by loadMoreComplete or setNoMore, so only one page
     * request is outstanding at a time.
     */
    private boolean loadingData;
    /**
     * After setNoMore(true) this stays set until setNoMore(false) is called; loadMoreComplete only
     * reads it.
     */
    private boolean noMore;
    /**
     * Raw Y of the previous touch event. The value -1 means no gesture is being tracked, and the
     * next event then seeds it.
     */
    private float lastY = -1;

    /**
     * Each callback goes to wrapAdapter. The observer is only registered on an adapter after
     * wrapAdapter has been assigned.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        refreshHeader = new ArrowRefreshHeader(context);
        // Header and footer are single views, so a changed row must be rebound in place rather
        // than cross-faded with a second holder.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // A hidden footer measures zero high, so it leaves no gap under the last item.
        footView = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (getVisibility() == View.GONE) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        footView.setGravity(Gravity.CENTER);
        footView.setOrientation(LinearLayout.HORIZONTAL);
        // 12 dp converted to pixels for the screen's density. It is used as the footer's top and
        // bottom padding and as the gap to the left of its text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        footView.setPadding(0, pad, 0, pad);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footProgress = new SimpleViewSwitcher(context);
        footView.addView(footProgress);
        footText = new TextView(context);
        footText.setTextColor(Color.parseColor("#999999"));
        footText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footText.setPadding(pad, 0, 0, 0);
        footView.addView(footText);
        // The footer starts with the ball spinner and stays hidden, because FOOT_COMPLETE hides
        // it, until a load starts.
        setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        setFootState(FOOT_COMPLETE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling hides the footer at once. Enabling again shows nothing until the next load or
        // setNoMore call.
        if (!enabled) {
            setFootState(FOOT_COMPLETE);
        }
    }

    public void setRefreshProgressStyle(int style) {
        refreshHeader.setProgressStyle(style);
    }

    /** Style -1 is the platform spinner, any other value an AVLoadingIndicatorView id. */
    public void setLoadingMoreProgressStyle(int style) {
        if (style == -1) {
            footProgress.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        } else {
            AVLoadingIndicatorView indicator = new AVLoadingIndicatorView(getContext());
            indicator.setIndicatorColor(0xffb5b5b5);
            indicator.setIndicatorId(style);
            footProgress.setView(indicator);
        }
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    public View getFootView() {
        return footView;
    }

    public void refreshComplete() {
        // Only a header that is refreshing is told to finish, so a stray call while the header is
        // idle or being pulled leaves it alone.
        if (refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            refreshHeader.onRefreshComplete();
        }
    }

    public void loadMoreComplete() {
        loadingData = false;
        // If setNoMore(true) came earlier, the footer keeps showing the end message instead of
        // hiding.
        setFootState(noMore ? FOOT_NO_MORE : FOOT_COMPLETE);
    }

    /** true ends paging: the footer says so and scrolling to the end loads nothing more. */
    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        setFootState(noMore ? FOOT_NO_MORE : FOOT_COMPLETE);
    }

    private void setFootState(int state) {
        // Every other combination hides the footer, which then measures zero high. This includes
        // any state while loading more is disabled.
        if (state == FOOT_LOADING && loadingMoreEnabled) {
            footProgress.setVisibility(View.VISIBLE);
            footText.setText(R.string.loading);
            footView.setVisibility(View.VISIBLE);
        } else if (state == FOOT_NO_MORE && loadingMoreEnabled) {
            footProgress.setVisibility(View.GONE);
            footText.setText("没有更多了");
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is detached first so that its later changes no longer notify the new
        // wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        // A null adapter clears both references, so checkLoadMore then finds wrapAdapter null and
        // returns.
        if (adapter == null) {
            super.setAdapter(null);
            innerAdapter = null;
            wrapAdapter = null;
            return;
        }
        innerAdapter = adapter;
        // A fresh wrapper is made for each adapter. It must be assigned before the observer is
        // registered, because every observer callback goes to wrapAdapter.
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A drag or fling has come to rest, so the final position is checked once.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A fling reports its end through onScrollStateChanged; direct scrolls (scrollBy,
        // scrollToPosition) stay idle and end here.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Starts loading the next page once the last item is on screen, in a list that scrolls (a
     * list shorter than the view never pages), unless loading, refreshing or at the end.
     */
    private void checkLoadMore() {
        // Returns when there is no listener, paging is off, a page is already requested, the end
        // was reached, or the header is refreshing or in a later state.
        if (loadingListener == null || !loadingMoreEnabled || loadingData || noMore
                || refreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // findLastVisibleItemPosition exists only on LinearLayoutManager and its subclasses, such
        // as GridLayoutManager, so other layout managers never page.
        if (!(layoutManager instanceof LinearLayoutManager) || wrapAdapter == null) return;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The footer is the last position, so the last data item is the one before it.
        int lastItem = wrapAdapter.getItemCount() - 2;
        // A list whose content fits inside the view can scroll in no direction, so reaching its
        // end does not count.
        boolean scrollable = canScrollVertically(1) || canScrollVertically(-1)
                || canScrollHorizontally(1) || canScrollHorizontally(-1);
        // lastItem equals the inner item count. With 10 items the wrapper has 12 positions and the
        // footer is at 11, so paging starts once position 10 is visible. lastItem > 0 keeps an
        // empty list from paging.
        if (lastItem > 0 && lastVisible >= lastItem && scrollable) {
            // The flag and the footer are set before the callback, so a listener that calls
            // loadMoreComplete synchronously still leaves a consistent state.
            loadingData = true;
            setFootState(FOOT_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers a move that arrives before this view has seen ACTION_DOWN, so the first delta is
        // zero instead of being measured from -1.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // isOnTop holds only while the header row is attached, so pulling down in the
                // middle of the list just scrolls it.
                if (pullRefreshEnabled && isOnTop()) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is being pulled the list itself does not scroll.
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            // Extra fingers neither reset lastY nor release the header.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // Any other action, such as ACTION_UP or ACTION_CANCEL, ends the gesture: tracking is
            // reset and the header is released. onRefresh is called only when onRelease returns
            // true.
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.onRelease()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        // Down events, pointer events, releases, and moves that do not pull the header all reach
        // the normal scrolling code.
        return super.onTouchEvent(e);
    }

    /** The header is attached only while the list is scrolled to its top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Holds the header or footer view. The wrapper recognises its own rows by this class and keeps
     * them away from the inner adapter.
     */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The caller's adapter with the refresh header in front and the footer behind. */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        private boolean isHeader(int position) {
            return position == 0;
        }

        private boolean isFooter(int position) {
            // The footer index moves with the inner count: 3 inner items give 5 positions, so the
            // footer is at 4.
            return position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return innerAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) return TYPE_REFRESH_HEADER;
            if (isFooter(position)) return TYPE_FOOTER;
            // Data positions are shifted by one for the header, so wrapper positions 1 to 3 are
            // inner positions 0 to 2.
            return innerAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both fixed types return holders around the same two view instances every time.
            if (viewType == TYPE_REFRESH_HEADER) return new FixedViewHolder(refreshHeader);
            if (viewType == TYPE_FOOTER) return new FixedViewHolder(footView);
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows have nothing to bind here, because the header and footer update their own
            // views.
            if (!(holder instanceof FixedViewHolder)) {
                innerAdapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedViewHolder)) {
                innerAdapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Lifecycle calls for fixed holders are not forwarded, since the inner adapter never
            // created those holders.
            if (!(holder instanceof FixedViewHolder)) {
                innerAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Passed through so the inner adapter sees the RecyclerView it is shown in.
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
