/*
 * Abstract base for search list screens. onCreateView inflates a shared layout, binds the list and
 * empty views, and sets up a vertical list whose load-more and refresh events call the subclass's
 * loadMore and refresh. Subclasses supply those two methods and fill the adapter. It relies on
 * BaseFragment lifecycle state: mInflater from the super onCreateView call and mActivity from
 * onCreate.
 */
package cn.telvano.guide.redcloudsystem.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.OrgSearchAdapter;
import cn.telvano.guide.redcloudsystem.callback.ResultListener;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

/**
 * 基础搜索Fragment
 */
public abstract class BaseSearchFragment extends BaseFragment implements ResultListener {

    @Bind(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    @Bind(R.id.base_search_empty_layout)
    protected EmptyLayout emptyLayout;
    private View rootView;

    protected abstract void loadMore();
    protected abstract void refresh();

    /**
     * 初始化recyclerview
     */
    protected void initRecyclerView() {
        // Uses mActivity, set in BaseFragment.onCreate, which runs before onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.commu_divider));
        mRecyclerView.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        mRecyclerView.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        mRecyclerView.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        // Pull-to-refresh is switched off, though the listener below still routes onRefresh to
        // refresh().
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                BaseSearchFragment.this.refresh();
            }

            @Override
            public void onLoadMore() {
                BaseSearchFragment.this.loadMore();
            }
        });
        // An adapter is attached at once, built with null, before any search results exist.
        mRecyclerView.setAdapter(new OrgSearchAdapter(null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it stores mInflater, which the next line uses.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = mInflater.inflate(R.layout.fragment_base_search, container, false);
        // Binding must come before initRecyclerView, which reads mRecyclerView.
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }
}
