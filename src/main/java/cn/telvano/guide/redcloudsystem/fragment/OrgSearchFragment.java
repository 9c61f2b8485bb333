/*
 * Searches organisations by name within the stored area and lists them in a paged recycler view.
 * search, refresh and loadMore each post the same JSON body to one endpoint. They differ only in
 * where the query comes from and in the startNum offset, and each hands the parsed reply to the
 * main-thread handler with what 0, 1 or 2. The handler shows a new result set, replaces it on
 * pull-to-refresh, or appends a page, and it switches the empty layout between its loading,
 * no-data and error states. onResult must run before refresh or loadMore so that queryName is set.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.adapter.OrgSearchAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseSearchFragment;
import cn.telvano.guide.redcloudsystem.bean.ResponseSearchOrg;
import cn.telvano.guide.redcloudsystem.bean.SearchContent;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 搜索机构
 */
public class OrgSearchFragment extends BaseSearchFragment implements OrgSearchAdapter.OnOrgClickListener {

    /**
     * Created in onCreate on the main thread, so the messages and Runnables from the network
     * callbacks run there; OkHttp callbacks arrive on a background thread and do not touch the
     * views directly.
     */
    private Handler handler;
    private OrgSearchAdapter adapter;
    /**
     * Rows currently listed; its size is the startNum offset for the next page. Cases 0 and 1
     * replace it as a whole, and case 2 appends to it.
     */
    private ArrayList<ResponseSearchOrg> orgList = new ArrayList<>();
    /**
     * Read once in onCreate from the app-wide store, with an empty default, and sent as areaIds in
     * every request.
     */
    private String areaId;
    /**
     * Last text from onResult; refresh, loadMore and the empty-layout retry reuse it, and it stays
     * null until the first result arrives.
     */
    private String queryName;

    /**
     * Keeps the bundle as fragment arguments, which the framework restores if the fragment is
     * recreated.
     */
    public static OrgSearchFragment newInstance(Bundle bundle) {
        OrgSearchFragment fragment = new OrgSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaId = AppContext.getString("areaId", "");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Drops messages once the fragment is detached, when views and getString can no
                // longer be used; Runnables posted to this handler run directly and do not pass
                // through this check.
                if (!OrgSearchFragment.this.isAdded()) return;
                switch (msg.what) {
                    // what 0 comes from search(): a null parse or an empty result shows the
                    // no-data message, otherwise a fresh adapter replaces whatever was shown and
                    // the no-more footer state is reset so paging can start again.
                    case 0:
                        SearchContent s_content = (SearchContent) msg.obj;
                        orgList = s_content == null ? null : s_content.getResult().getSearchedResult();
                        if (orgList == null) orgList = new ArrayList<>();
                        if (orgList == null || orgList.size() <= 0) {
                            if (OrgSearchFragment.this.isAdded()) {
                                LogUtil.logInfo("resoposeSearch为空*********");
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setErrorMessage(getString(R.string.no_relative_data));
                            }
                        } else {
                            LogUtil.logPair("resoposeSearch不为空**", orgList.toString());
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            adapter = new OrgSearchAdapter(orgList);
                            adapter.setOnOrgClickListener(OrgSearchFragment.this);
                            mRecyclerView.setNoMore(false);
                            mRecyclerView.setAdapter(adapter);
                        }
                        break;
                    // what 1 comes from refresh().
                    case 1:
                        updateResults(msg);
                        break;
                    // what 2 comes from loadMore(); a null reply only ends the load-more spinner.
                    case 2:
                        SearchContent s_contentUp = (SearchContent) msg.obj;
                        if (s_contentUp == null) {
                            mRecyclerView.loadMoreComplete();
                            break;
                        }
                        // numFound is the server's total count. With 20 rows shown, numFound 45
                        // and a non-empty page, the page is appended and loading ends; an empty
                        // page, or 45 rows already shown, marks the list as having no more.
                        int lastIndexUp = s_contentUp.getResult().getNumFound();
                        ArrayList<ResponseSearchOrg> more = s_contentUp.getResult().getSearchedResult();
                        if (more != null && !more.isEmpty() && orgList.size() < lastIndexUp) {
                            orgList.addAll(more);
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                        } else {
                            mRecyclerView.setNoMore(true);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Ends the pull-to-refresh animation first so it stops even when the reply was null or
     * unparsable (instanceof is false for null), then replaces orgList with the first page.
     */
    private void updateResults(Message msg) {
        mRecyclerView.refreshComplete();
        if (msg.obj instanceof SearchContent) {
            SearchContent response = (SearchContent) msg.obj;
            orgList = response.getResult().getSearchedResult();
            if (orgList == null) orgList = new ArrayList<>();
            // A new adapter is built only when one already exists, that is after a search has
            // shown results; otherwise only orgList is replaced.
            if (adapter != null) {
                adapter = new OrgSearchAdapter(orgList);
                adapter.setOnOrgClickListener(OrgSearchFragment.this);
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * 搜索框搜索
     */
    private void search(String s) {
        // An empty query clears the shown rows in place and hides the load-more footer instead of
        // sending a request; emptyLayout keeps its state.
        if (TextUtils.isEmpty(s)) {
            if (adapter != null && orgList != null) {
                orgList.clear();
                if (mRecyclerView.getFootView().getVisibility() == View.VISIBLE) {
                    mRecyclerView.getFootView().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Non-empty query: show the loading state, then request the first page (startNum 0)
            // for this text and area.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            Map<String, String> map = new HashMap<>();
            map.put("areaIds", areaId);
            map.put("queryName", s);
            map.put("appFlag", "1");
            map.put("startNum", "0");
            final Gson gson = new Gson();
            HttpClientHelper.postJson("https://orgdata.example/api/solr/searchInfo/org/", gson.toJson(map), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 is parsed; body().string() reads and closes the body, while
                    // the other branch closes the response itself. The result, possibly null, goes
                    // to the handler as what 0.
                    if (response.code() == 200) {
                        String feedback = response.body().string();
                        SearchContent searchContent = parse(gson, feedback);
                        Message msg = Message.obtain();
                        msg.obj = searchContent;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 上拉加载更多
     */
    @Override
    protected void loadMore() {
        // Requests the next page, with the number of rows already listed as the offset: with 20
        // rows, startNum is "20".
        Map<String, String> map = new HashMap<>();
        map.put("areaIds", areaId);
        map.put("queryName", queryName);
        map.put("appFlag", "1");
        map.put("startNum", "" + orgList.size());
        final Gson gson = new Gson();
        HttpClientHelper.postJson("https://orgdata.example/api/solr/searchInfo/org/", gson.toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure or a non-200 reply only ends the load-more spinner and leaves the list
                // and the no-more flag unchanged, so the user can pull again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.loadMoreComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String state = response.body().string();
                    SearchContent searchContent = parse(gson, state);
                    LogUtil.logInfo(String.valueOf(searchContent));
                    Message msg = Message.obtain();
                    msg.obj = searchContent;
                    msg.what = 2;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.loadMoreComplete();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onOrgClick(View view, ResponseSearchOrg org) {
        // Records an analytics event, then passes the org's base id, id, type and name to the
        // detail page. The base-id key is the one OtherMattersFragment reads from its activity's
        // intent.
        MobclickAgent.onEvent(getActivity(),"SandingFromSearch");
        Bundle bundle = new Bundle();
        bundle.putString("historyjuncture2threedefbaseinfbaseid", org.getBaseId());
        bundle.putString("homepageofschange2historyjunctureorgid", org.getId());
        bundle.putString("homepageofschange2threedeftype", org.getOrgType());
        bundle.putString("homepageofschange2historyjunctureorgname", org.getName());
        PageNavigator.openDetailPage(getActivity(), DetailPage.THREE_DEF_AND_HISEVO, bundle);
    }

    @Override
    public void onResult(String text, String pre) {
        // Stored before searching so that later refresh, loadMore and retry calls send the same
        // text.
        queryName = text;
        search(queryName);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // A tap on the empty layout, in its no-data or error state, retries the last search.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(queryName);
            }
        });
    }

    @Override
    protected void refresh() {
        // Re-requests the first page (startNum 0) for the stored query and hands it to the handler
        // as what 1.
        Map<String, String> map = new HashMap<>();
        map.put("areaIds", areaId);
        map.put("queryName", queryName);
        map.put("appFlag", "1");
        map.put("startNum", "0");
        final Gson gson = new Gson();
        HttpClientHelper.postJson("https://orgdata.example/api/solr/searchInfo/org/", gson.toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Checked here before posting, so a detached fragment gets no error state; the
                // Runnable itself does not pass through the handler's isAdded check.
                if (OrgSearchFragment.this.isAdded()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.refreshComplete();
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String state = response.body().string();
                    SearchContent searchContent = parse(gson, state);
                    LogUtil.logPair("response.code=200,且searchContent=", String.valueOf(searchContent));
                    Message msg = Message.obtain();
                    msg.obj = searchContent;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    LogUtil.logPair("response.code不为200", response.toString());
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.refreshComplete();
                        }
                    });
                }
            }
        });
    }

    /** The reply as a bean, or null when it is not JSON of that shape. */
    private SearchContent parse(Gson gson, String json) {
        // Catches Gson's parse exception; callers send the resulting null on, and each handler
        // case treats it as no result.
        try {
            return gson.fromJson(json, SearchContent.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
