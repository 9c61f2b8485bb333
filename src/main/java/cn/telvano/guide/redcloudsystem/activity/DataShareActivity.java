/*
 * Shows a paged list of shared documents under two tabs, newest and hottest, fetched as JSON over
 * HTTP. Tab clicks, pull-to-refresh and load-more each set tabType, pageIndex and loadMode, then
 * call loadData. loadData's callback parses the page into loadedDocs and posts a numeric code to
 * handler. On the main thread, handler shows the empty or error layout, marks the list finished,
 * or calls updateList, which rebuilds, replaces or appends the adapter's docs according to
 * loadMode. loadMode and pageIndex must be set before loadData, because the response handling
 * reads them when it arrives.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.DocAdapter2;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.DocInfo;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DataShareActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv)
    XRecyclerView rv;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.tv_recent)
    TextView tvRecent;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.rl_recent)
    RelativeLayout rlRecent;
    @Bind(R.id.rl_hot)
    RelativeLayout rlHot;

    /**
     * Picks both the endpoint in loadData and the highlighted tab in updateTabStyle; it starts on
     * newest, which is what initData loads first.
     */
    private int tabType = 2;//1 表示最热，2 表示最新

    private int pageSize = 20;
    /**
     * Refresh and tab switches reset this to 1 and load-more increments it. A page above 1 that
     * comes back empty means the end of the list rather than no data.
     */
    private int pageIndex = 1;//当前页码

    /**
     * Backing list handed to the adapter. It is only cleared and refilled, never reassigned, so
     * notifyDataSetChanged sees the new items.
     */
    private ArrayList<DocInfo> docs = new ArrayList<>();
    /**
     * Holds the page parsed in onResponse until handler message 2 lets updateList copy it into
     * docs.
     */
    private ArrayList<DocInfo> loadedDocs = new ArrayList<>();
    private Gson gson = new Gson();
    private DocAdapter2 adapter;

    /**
     * updateList reads this to build a new adapter (0), replace the items (1) or append them (2);
     * completeLoading reads it to stop the matching spinner.
     */
    private int loadMode = 0;//0 表示初始化加载，1表示下拉刷新，2 表示上啦加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_share;
    }


    /**
     * Restarts at page 1 with loadMode 0, so the next successful response builds a fresh adapter.
     * setNoMore(false) clears an end-of-list mark left by the previous tab, and the empty layout
     * shows loading until the response arrives. Callers call loadData afterwards.
     */
    private void setTab(int type) {
        this.tabType = type;
        pageIndex =1;
        loadMode = 0;

        updateTabStyle(type);
        rv.setNoMore(false);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
    }


    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are first set to
     * its minimum size; the icon sits left of the text.
     */
    private void setTabDrawable(TextView textView, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Type 2 gives the newest tab the primary colour and pressed icon and resets the hot tab; type
     * 1 does the reverse. Any other value changes neither tab.
     */
    private void updateTabStyle(int type) {
        if (type == 2) {
            tvHot.setTextColor(getResources().getColor(R.color.normal_text_color));
            setTabDrawable(tvHot, R.drawable.bbs_hot);
            tvRecent.setTextColor(getResources().getColor(R.color.primary_color));
            setTabDrawable(tvRecent, R.drawable.bbs_new_pressed);
        } else if (type == 1) {
            tvRecent.setTextColor(getResources().getColor(R.color.normal_text_color));
            setTabDrawable(tvRecent, R.drawable.bbs_new);
            tvHot.setTextColor(getResources().getColor(R.color.primary_color));
            setTabDrawable(tvHot, R.drawable.bbs_hot_pressed);
        }
    }

    /**
     * Builds the URL from tabType, pageIndex and pageSize; the hot tab, page 3, 20 per page gives
     * a path ending in /3/20. Any other tabType leaves the URL empty. Every outcome is reported to
     * handler as a code instead of touching views here.
     */
    private void loadData() {
        String url = "";
        if (tabType == 1) {
            url = "http://docs.example/zyk/app/showHotView/" + pageIndex + "/" + pageSize;
        } else if (tabType == 2) {
            url = "http://docs.example/zyk/app/showNewView/" + pageIndex + "/" + pageSize;
        }

        HttpClientHelper.getWithoutCache(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A 200 body is parsed as a JSON array of DocInfo. A non-empty page posts 2. An
                // empty or null result posts 4 when pageIndex is above 1 and 1 on the first page.
                // A read or parse exception posts 1, and so does a non-200 response, after closing
                // its body.
                if (response.code() == 200) {
                    try {
                        String result = response.body().string();
                        Type type = new TypeToken<ArrayList<DocInfo>>() {
                        }.getType();
                        loadedDocs = gson.fromJson(result, type);

                        if ((loadedDocs != null) && (loadedDocs.size() > 0)) {
                            handler.sendEmptyMessage(2);
                        } else {
                            if (pageIndex > 1) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });

    }

    /**
     * Stops the refresh or load-more indicator that matches loadMode; the initial load (mode 0)
     * has none.
     */
    private void completeLoading() {
        if (loadMode == 1) {
            rv.refreshComplete();
        } else if (loadMode == 2) {
            rv.loadMoreComplete();
        }
    }

    /**
     * With 20 items on page 1, a load-more returning 15 leaves docs at 35. A refresh instead
     * replaces docs with the fetched first page only.
     */
    private void updateList() {
        switch (loadMode) {
            case 0:
                docs.clear();
                docs.addAll(loadedDocs);

                // Modes 1 and 2 reuse the adapter created here.
                adapter = new DocAdapter2(this, docs);
                rv.setAdapter(adapter);
                adapter.setClickListener(new DocAdapter2.DocClickListener() {
                    @Override
                    public void onItemClick(View item, DocInfo docInfo) {
                        // A tapped document opens FileBrowserActivity with a download URL built
                        // from its PDF path and the screen title as the directory label.
                        Intent intent = new Intent(DataShareActivity.this, FileBrowserActivity.class);
                        intent.putExtra("downloadUrl", "http://docs.example/sitepdf/" + docInfo.filepathPdf);
                        intent.putExtra("dir", "资料共享");
                        startActivity(intent);
                    }
                });
                break;
            case 1:
                docs.clear();
                docs.addAll(loadedDocs);
                adapter.notifyDataSetChanged();
                rv.refreshComplete();
                break;
            case 2:
                docs.addAll(loadedDocs);
                adapter.notifyDataSetChanged();
                rv.loadMoreComplete();
                break;
        }

        // Cleared after every successful page, so load-more stays enabled until a later empty page
        // sets the mark again.
        rv.setNoMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_recent:
                MobclickAgent.onEvent(this, "BBSRecent");
                setTab(2);
                loadData();
                break;
            case R.id.rl_hot:
                MobclickAgent.onEvent(this, "BBSHot");
                setTab(1);
                loadData();
                break;
            case R.id.iv_more:
                MobclickAgent.onEvent(this, "BBSSearch");
                Intent intent = new Intent(this, SearchDocActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(this);
        ivMore.setImageResource(R.mipmap.search_bbs);

        tvTitle.setText("资料共享");
        rlRecent.setOnClickListener(this);
        rlHot.setOnClickListener(this);

        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        ivBack.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider));
        rv.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        rv.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        rv.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        // Load-more advances pageIndex before fetching, so page 1 followed by two load-mores
        // requests page 3.
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMode = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadMode = 2;
                loadData();
            }
        });

        // A retry reuses the current tab, page and mode, and only runs when a network is
        // available.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    loadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages are handled on that thread's looper, where views may change. The null checks skip
     * view work once the fields are cleared.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1://加载数据为空
                    if (rv != null) {
                        completeLoading();
                    }
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                    break;
                case 2://列表加载成功
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        updateList();
                    }
                    break;
                case 3://请求失败
                    if (rv != null) {
                        completeLoading();
                    }
                    if (emptyLayout != null) {
                        // Code 3 shows a reload prompt when the network is up and the network
                        // error text when it is down.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    break;
                case 4://没有更多数据
                    // Code 4 only marks the end of the list; docs and the adapter stay as they
                    // are.
                    if (rv != null) {
                        rv.setNoMore(true);
                    }
                    break;
            }
        }
    };
}
