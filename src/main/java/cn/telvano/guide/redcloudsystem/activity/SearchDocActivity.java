/*
 * Runs a paged keyword search over documents and shows the results in a pull-to-refresh list, with
 * a saved search history shown while no keyword is active. A submitted query, a tapped history
 * entry, a pull or a scroll to the bottom each set page and loadMode and then call loadData.
 * loadData's HTTP callback posts a numbered message to handler, and handler and showDocs then
 * update the list according to loadMode. History lives in searchHistory, kept most-recent-first,
 * and is written to "doc_record.dat" after every change. initView must run before any search,
 * since it builds historyAdapter and the list listeners.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.DocAdapter;
import cn.telvano.guide.redcloudsystem.adapter.HistoryAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.DocInfo;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 资料搜索 activity
 */
public class SearchDocActivity extends BaseActivity implements MaterialSearchView.OnVoiceClickListener {
    @Bind(R.id.rv)
    XRecyclerView rv;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.llHis)
    LinearLayout llHis;

    /**
     * Past keywords, most recent first; initView replaces this with the list loaded from file and
     * hands it to historyAdapter, and the code calls notifyDataSetChanged after editing it.
     */
    List<String> searchHistory = new ArrayList<>();
    HistoryAdapter historyAdapter;

    /**
     * Both go into the request path as its last two segments; page is reset to 1 for a new search
     * or a refresh and raised by one per load-more, so the third page requests a path ending in
     * 3/20.
     */
    private int pageSize = 20;
    private int page = 1;
    /**
     * docList is the list given to docAdapter; fetchedDocs holds only the latest batch, which
     * showDocs copies into or appends onto docList depending on loadMode.
     */
    private ArrayList<DocInfo> docList = new ArrayList<>();
    private ArrayList<DocInfo> fetchedDocs = new ArrayList<>();
    private Gson gson = new Gson();
    private DocAdapter docAdapter;
    private String keyword = "";
    private String voiceText = "";
    /**
     * 加载页面的模式
     * 0 为正常加载，加载模式
     * 1 下拉刷新，重新加载模式
     * 2 上拉加载更多，追加模式
     */
    private int loadMode = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_search;
    }

    /**
     * Network callbacks post codes here instead of touching views. The handler is created as a
     * field of the activity, so each case runs on the activity's thread, where view updates are
     * allowed. Codes: 1 means an empty or unreadable result, 2 means results ride on the
     * message, 3 means the request failed, and 4 means a later page came back empty.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:  // 没有数据或者数据加载失败
                    if (emptyLayout != null) {
                        // Ends whichever spinner loadMode started; mode 0 has none, since the
                        // empty layout carries its loading state.
                        if (loadMode == 1) rv.refreshComplete();
                        else if (loadMode == 2) rv.loadMoreComplete();
                        // With a keyword this is a no-data screen; with none the idle search state
                        // is shown instead.
                        if (!TextUtils.isEmpty(keyword)) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setErrorMessage(getString(R.string.data_empty));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
                        }
                    }
                    break;
                case 2:
                    // If the keyword is empty by the time results arrive, the shown list is
                    // cleared instead of filled.
                    if (!TextUtils.isEmpty(keyword)) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        fetchedDocs = (ArrayList<DocInfo>) msg.obj;
                        showDocs();
                    } else {
                        docList.clear();
                        if (docAdapter != null) docAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (emptyLayout != null) {
                        if (loadMode == 1) rv.refreshComplete();
                        else if (loadMode == 2) rv.loadMoreComplete();
                        if (!TextUtils.isEmpty(keyword)) {
                            // Both branches use NETWORK_ERROR; only the message differs, a reload
                            // prompt when a connection exists and a network error when none does.
                            if (NetworkUtils.isNetworkAvailable()) {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                emptyLayout.setErrorMessage(getString(R.string.reload));
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                emptyLayout.setErrorMessage(getString(R.string.network_error));
                            }
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
                        }
                    }
                    break;
                case 4: // 没有更多了
                    // Sent only for an empty batch beyond page 1, so the rows already shown stay.
                    rv.setNoMore(true);
                    break;
            }
        }
    };

    /**
     * Applies fetchedDocs by loadMode: mode 0 replaces the list and builds a new adapter with its
     * click handler, mode 1 replaces the contents in the existing adapter and ends the refresh,
     * mode 2 appends and ends the load-more. Modes 1 and 2 use docAdapter from an earlier mode-0
     * load.
     */
    private void showDocs() {
        switch (loadMode) {
            case 0:
                // 如果是这次输入内容，就清除adapter里面的，重新加载，显示数据
                docList.clear();
                docList.addAll(fetchedDocs);
                docAdapter = new DocAdapter(this, docList);
                rv.setAdapter(docAdapter);
                docAdapter.setClickListener(new DocAdapter.OnDocClickListener() {
                    @Override
                    public void onItemClick(View view, DocInfo docInfo) {
                        Intent intent = new Intent(SearchDocActivity.this, FileBrowserActivity.class);
                        // A tapped result opens the file browser on the document's PDF path;
                        // before that, the current keyword moves to the front of history and is
                        // saved.
                        intent.putExtra("downloadUrl", "http://docs.example/sitepdf/" + docInfo.filepathPdf);
                        intent.putExtra("dir", "资料共享");

                        if (searchHistory.contains(keyword)) {
                            searchHistory.remove(keyword);
                        }
                        if (!TextUtils.isEmpty(keyword))
                            searchHistory.add(0, keyword);
                        FileUtils.saveHistory(SearchDocActivity.this, searchHistory, "doc_record.dat");

                        startActivity(intent);
                    }
                });
                break;
            case 1:  // 下拉刷新，重新加载
                docList.clear();
                docList.addAll(fetchedDocs);
                docAdapter.notifyDataSetChanged();
                rv.refreshComplete();
                break;
            case 2:  // 上拉加载更多之后的动作
                docList.addAll(fetchedDocs);
                docAdapter.notifyDataSetChanged();
                rv.loadMoreComplete();
                break;
        }
        // Clears any earlier no-more state after each batch shown, so a later scroll can load more
        // again.
        rv.setNoMore(false);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        0);
    }

    private void setupSearchView() {
        searchView.setVoiceSearch(false);
        searchView.setCancelVisibility(false);
        searchView.setSearchFocused(true);
        searchView.setOnVoiceClickListener(this);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setHintTextColor(ContextCompat.getColor(this, R.color.light_text_color));
        searchView.setEllipsize(true);
        searchView.setHint(getString(R.string.search_input_hint));
        // Submitting starts a fresh search: keyword is stored here and in ChannelData, mode and
        // page return to 0 and 1, and the query moves to the front of history, removed first so it
        // is not listed twice; an empty query is not saved.
        searchView.setOnQueryTextListener(new MaterialSearchView.QueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                keyword = query;
                ChannelData.keyword = query;
                loadMode = 0;
                page = 1;
                if (searchHistory.contains(query)) {
                    searchHistory.remove(query);
                }
                if (!TextUtils.isEmpty(query))
                    searchHistory.add(0, query);
                FileUtils.saveHistory(SearchDocActivity.this, searchHistory, "doc_record.dat");

                // 进行搜索
                search();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    /**
     * Trimming makes a keyword of only spaces count as empty, which shows the idle state and, when
     * entries exist, the history panel instead of requesting; otherwise history is hidden and a
     * loading state shows until handler gets a result. The keyboard is hidden either way.
     */
    private void search() {
        if (TextUtils.isEmpty(keyword.trim())) {
            emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
            searchView.setSearchFocused(true);
            if (searchHistory != null && searchHistory.size() > 0) {
                historyAdapter.notifyDataSetChanged();
                llHis.setVisibility(View.VISIBLE);
            }
        } else {
            llHis.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            emptyLayout.setErrorMessage(getString(R.string.loading));
            loadData();
        }
        hideKeyboard();
    }


    private void loadData() {
        // The keyword is URL-encoded into the path, so "a b" on page 2 ends the path in
        // a%20b/2/20. The callbacks only post messages; handler does all view work.
        HttpClientHelper.getWithoutCache("http://docs.example/zyk/app/keywordsearch/" + Uri.encode(keyword) + "/" + page + "/" + pageSize, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only status 200 is parsed; any other status closes the body and reports message
                // 1, the same as an empty result.
                if (response.code() == 200) {
                    try {
                        String jsonData = response.body().string();
                        Type type = new TypeToken<ArrayList<DocInfo>>() {
                        }.getType();
                        // The parsed list travels with message 2 to showDocs. Gson can return
                        // null here, which the check below covers.
                        ArrayList<DocInfo> docs = gson.fromJson(jsonData, type);
                        if (docs != null && docs.size() > 0) {
                            handler.obtainMessage(2, docs).sendToTarget();
                        } else {
                            // 这里区分下拉刷新的空布局和滚动加载之后的空布局
                            if (page > 1) {
                                handler.sendEmptyMessage(4);  // 滚动加载后为空的话，就是没有更多，所以发送此消息
                            } else {
                                handler.sendEmptyMessage(1);  // 空布局
                            }
                        }
                    } catch (Exception e) {
                        // A body that isn't a JSON array of DocInfo lands here and is reported
                        // like an empty result.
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
     * 初始化Activity中的View
     */
    @Override
    public void initView() {
        setupSearchView();
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.commu_divider));
        rv.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        rv.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        // 设置下拉刷新图样式
        rv.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        // Pull-to-refresh restarts from page 1 in replace mode; reaching the bottom asks for the
        // next page in append mode. Both reuse the current keyword.
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadMode = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadMode = 2;
                loadData();
            }
        });
        // Tapping the empty or error layout retries with the current keyword, page and mode, but
        // only when NetworkUtils reports a connection; otherwise it shows the network-error
        // message without requesting.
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

        // History is loaded only here, and historyAdapter is built on the loaded list, replacing
        // the empty list the field started with.
        searchHistory = FileUtils.loadHistory(SearchDocActivity.this, "doc_record.dat");
        historyAdapter = new HistoryAdapter(SearchDocActivity.this, searchHistory,"doc_record.dat");
        // The empty ViewStub header shifts each history row down one position, so with n entries
        // the rows sit at 1 to n and the footer at n + 1; the click handler relies on this.
        lv.addHeaderView(new ViewStub(this));
        View footerView = View.inflate(this, R.layout.record_footer, null);
        lv.addFooterView(footerView);

        lv.setAdapter(historyAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 点击了清除历史按钮
                if (position == searchHistory.size() + 1) {
                    searchHistory.clear();
                    FileUtils.saveHistory(SearchDocActivity.this, searchHistory, "doc_record.dat");
                    historyAdapter.notifyDataSetChanged();
                    llHis.setVisibility(View.GONE);
                } else {
                    // 点击了历史记录的某项
                    keyword = (String) parent.getItemAtPosition(position);
                    ChannelData.keyword = keyword;
                    // 更新此条历史
                    searchHistory.remove(keyword);
                    searchHistory.add(0, keyword);
                    FileUtils.saveHistory(SearchDocActivity.this, searchHistory, "doc_record.dat");

                    // 更新查询词
                    searchView.setContentText(keyword);
                    // 进行搜索
                    search();
                }
            }
        });
        // The history panel starts visible only when saved entries exist.
        if (searchHistory != null && searchHistory.size() > 0) {
            llHis.setVisibility(View.VISIBLE);
        }



    }

    /**
     * 初始化Activity中的数据
     */
    @Override
    public void initData() {
    }


    /**
     * The voice button opens the voice-search page with "from" set to 3; the recognised text comes
     * back through onActivityResult.
     */
    @Override
    public void onVoiceClick() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("from", 3);
        PageNavigator.openDetailPage(this, 1, DetailPage.VOICE_SEARCH, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 语音搜索的结果
        if (data != null && resultCode == 1) {
            String s = data.getStringExtra("telvano.redcloudsystem.action.VOICESEARCH");
            voiceText = s;
            searchView.setContentText(s);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled: the keyboard is hidden before the activity finishes.
        switch (v.getId()) {
            case R.id.ivBack:
                hideKeyboard();
                SearchDocActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keyword this screen wrote into ChannelData on submit or history tap.
        ChannelData.keyword = "";
    }


}
