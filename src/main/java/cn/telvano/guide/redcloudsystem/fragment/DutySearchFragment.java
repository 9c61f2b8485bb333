/*
 * Searches duty items by keyword within the stored area and pages through the matches, posting the
 * same kind of JSON parameter map that the list screen uses. onResult records the keyword and an
 * optional orgId and calls search, which restarts at page 0; the refresh and loadMore hooks call
 * loadFirstPage and loadNextPage. Every parsed reply is sent as a DutyBean to the handler built in
 * onCreate, which branches on SEARCH, LOAD_FIRST_PAGE or LOAD_NEXT_PAGE to rebuild the adapter or
 * append rows. Failures are posted as Runnables that stop the spinner or show the error state. The
 * page counter, the params map and dutyList are shared by all three paths.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.adapter.DutyHtmlAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseSearchFragment;
import cn.telvano.guide.redcloudsystem.bean.DutyBean;
import cn.telvano.guide.redcloudsystem.bean.DutyList;
import cn.telvano.guide.redcloudsystem.bean.DutyResponseResult;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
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
 * 责任清单搜索
 */
public class DutySearchFragment extends BaseSearchFragment implements DutyHtmlAdapter.DutyHtmlClickListener {

    /**
     * Index of the last page shown; loadNextPage raises it before the request and lowers it again
     * when nothing is added.
     */
    private int page;
    /**
     * Keyword from the latest onResult, reused by refresh, load-more and the retry tap.
     */
    private String dutyContent;
    /**
     * Rows the adapter shows: SEARCH points this at the reply's own list, LOAD_FIRST_PAGE at a
     * copy, and LOAD_NEXT_PAGE appends to whichever list is current.
     */
    private ArrayList<DutyList> dutyList;
    private DutyHtmlAdapter adapter;
    /**
     * Built in onCreate; request callbacks route results through it so view work runs on its
     * thread.
     */
    private Handler handler;
    private String areaId;
    /**
     * Shared request body whose keys are overwritten for each request; an orgId set once by
     * onResult stays in it for all later requests.
     */
    Map<String, String> params = new HashMap<>();

    private static final int SEARCH = 0;//按关键字搜索
    private static final int LOAD_FIRST_PAGE = 1;//加载第一页数据
    private static final int LOAD_NEXT_PAGE = 2;//加载第N+1页数据

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Example: after the first page, page goes from 0 to 1 and page 1 is requested; a failure,
        // an unparseable body or an empty page brings it back to 0, so the next scroll asks for
        // page 1 again.
        page++;
        params.put("page",page+"");
        params.put("size","20");
        params.put("areaId",areaId);
        params.put("dutyContent",dutyContent);

        final Gson gson = new Gson();
        HttpClientHelper.postJson("https://jgbzy.telvano.cn/api/itm/itm/delItem/list", gson.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        page--;
                        mRecyclerView.loadMoreComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed whatever the status; a body that does not match the bean
                // shape gives null and is handled like a failure.
                String json = response.body().string();
                DutyBean bean = parse(gson, json);
                if (bean != null){
                    Message message = Message.obtain();
                    message.what = LOAD_NEXT_PAGE;
                    message.obj = bean;
                    handler.sendMessage(message);
                }else{
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            page--;
                            mRecyclerView.loadMoreComplete();
                        }
                    });
                }
            }
        });
    }

    public static DutySearchFragment newInstance(Bundle args) {
        DutySearchFragment dutySearchFragment = new DutySearchFragment();
        dutySearchFragment.setArguments(args);
        return dutySearchFragment;
    }

    /**
     * 加载首页数据
     */
    private void loadFirstPage() {
        // Page 0 is sent without changing the page field; the handler sets page to 0 only when
        // this reply carries rows.
        params.put("page","0");
        params.put("size","20");
        params.put("areaId",areaId);
        params.put("dutyContent",dutyContent);
        final Gson gson = new Gson();

        HttpClientHelper.postJson("https://jgbzy.telvano.cn/api/itm/itm/delItem/list", gson.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed refresh only stops the header spinner and keeps the current
                        // rows.
                        mRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                DutyBean bean = parse(gson, json);
                if (bean != null){
                    Message message = Message.obtain();
                    message.what = LOAD_FIRST_PAGE;
                    message.obj = bean;
                    handler.sendMessage(message);
                }else{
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

    /**
     * 根据关键字搜索数据
     */
    private void search(String key) {
        // An empty keyword sends no request: if a list exists, it clears the shown rows and hides
        // the load-more footer.
        if (TextUtils.isEmpty(key)) {
            if (adapter != null && dutyList != null) {
                dutyList.clear();
                if (mRecyclerView.getFootView().getVisibility() == View.VISIBLE) {
                    mRecyclerView.getFootView().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            // The loading state covers the list until the handler's SEARCH branch hides it.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            // A new keyword starts again at the first page.
            page = 0;
            params.put("page",page+"");
            params.put("size","20");
            params.put("areaId",areaId);
            // The key is sent directly; onResult has already stored the same value in dutyContent
            // for later paging.
            params.put("dutyContent",key);
            final Gson gson = new Gson();
            HttpClientHelper.postJson("https://jgbzy.telvano.cn/api/itm/itm/delItem/list", gson.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The error state is posted only while the fragment is attached.
                    if(isAdded()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    DutyBean bean = parse(gson, json);
                    if (bean != null){
                        Message message = Message.obtain();
                        message.what = SEARCH;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }else{
                        // An unparseable body is shown as "no results" rather than as a network
                        // error.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(isAdded()) {
                                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                                    emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Each search or first-page reply builds a fresh adapter over the given list, so dutyList and
     * the adapter must refer to the same list for load-more appends to appear.
     */
    private void setupAdapter(ArrayList<DutyList> dutyLists) {
        adapter = new DutyHtmlAdapter(dutyLists);
        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, DutyList data) {
        // Opens the detail activity with the same bundle keys as the list screen's item tap, after
        // recording an analytics event.
        MobclickAgent.onEvent(getActivity(), "DutyDetailFromSearch");
        Bundle bundle = new Bundle();
        bundle.putString("detaildelid", data.getId());
        bundle.putString("name", data.getDutyContent());
        bundle.putString("mark","detailfromdel");
        Intent intent = new Intent(getActivity(), AelDelActivity.class);
        intent.putExtra("rightTagBundle", bundle);
        startActivity(intent);
    }

    /**
     * 搜索栏点击搜索时的回调
     */
    @Override
    public void onResult(String key,String orgId) {
        // The keyword is stored before searching so paging and the retry tap can use it; an empty
        // orgId leaves any earlier orgId entry in place.
        dutyContent=key;
        if(!TextUtils.isEmpty(orgId)) {
            params.put("orgId",orgId);
        }
        search(key);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Resets the page counter when the list is set up.
        page = 0;
        // Tapping the empty or error view repeats the search with the last keyword.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(dutyContent);
            }
        });

    }


    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {
        // Load-more continues from the current page with the keyword and area already in params.
        loadNextPage();
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void refresh() {
        // A refresh reloads page 0 for the current keyword.
        loadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The area filter is read once here and sent with every request this fragment makes.
        areaId = BaseApplication.getString("areaId", "");
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies that arrive after the fragment is detached are dropped, so no view is
                // touched once it is gone.
                if (isAdded()) {
                    switch (msg.what) {
                        case LOAD_FIRST_PAGE://加载首页
                            // A first page with rows resets page to 0, re-enables load-more and
                            // shows a copy of the rows; a missing result or an empty list shows
                            // the no-results state and leaves the old rows and page unchanged.
                            if (msg.obj instanceof DutyBean){
                                mRecyclerView.refreshComplete();
                                DutyBean dutyBean = (DutyBean) msg.obj;
                                if(dutyBean.getResult() != null) {
                                    DutyResponseResult result = dutyBean.getResult().getResult();
                                    if(result != null) {
                                        ArrayList<DutyList> lists = result.getContent();
                                        if (lists != null && lists.size() > 0) {
                                            page = 0;
                                            mRecyclerView.setNoMore(false);
                                            dutyList = (ArrayList<DutyList>) lists.clone();
                                            setupAdapter(dutyList);
                                        } else {
                                            if(isAdded()) {
                                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                                emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                            }
                                        }
                                    }else{
                                        if(isAdded()) {
                                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                                            emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                        }
                                    }
                                }else{
                                    if(isAdded()) {
                                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                                        emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                    }
                                }
                            }
                            break;
                        case LOAD_NEXT_PAGE: {//加载后续页
                            // Only DutyBean objects are sent with this code, so any other object
                            // is thrown as a ClassCastException.
                            if (!(msg.obj instanceof DutyBean)) {
                                throw new ClassCastException("msg.obj不是DutyResponseResult的实例,请检查数据!");
                            }
                            DutyBean dutyBean = (DutyBean) msg.obj;
                            if(dutyBean.getResult() != null) {
                                DutyResponseResult result = dutyBean.getResult().getResult();
                                // A page with rows is appended and the footer is finished. An
                                // empty page undoes the page increment and marks the list
                                // complete; a missing result undoes the increment and only
                                // finishes the footer.
                                if (result != null && result.getContent().size() > 0) {
                                    dutyList.addAll(result.getContent());
                                    adapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    page--;
                                    mRecyclerView.setNoMore(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                page--;
                                mRecyclerView.loadMoreComplete();
                            }
                            break;
                        }
                        case SEARCH:
                            // The empty layout is hidden first and shown again below only when the
                            // reply has no rows.
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            if (msg.obj instanceof DutyBean){
                                DutyBean dutyBean = (DutyBean) msg.obj;
                                if(dutyBean.getResult() != null) {
                                    DutyResponseResult result = dutyBean.getResult().getResult();
                                    if(result != null) {
                                        // dutyList becomes the reply's own list, so later
                                        // load-more pages are appended to it directly.
                                        dutyList = result.getContent();
                                        if (dutyList != null && dutyList.size() > 0) {
                                            mRecyclerView.setNoMore(false);
                                            setupAdapter(dutyList);
                                        }else{
                                            if(isAdded()) {
                                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                                emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                            }
                                        }
                                    }else{
                                        if(isAdded()) {
                                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                                            emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                        }
                                    }
                                }else{
                                    if(isAdded()) {
                                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                                        emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                    }
                                }
                            }else{
                                // A message object that is not a bean is shown as a network error.
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /** The reply as a bean, or null when it is not JSON of that shape. */
    private DutyBean parse(Gson gson, String json) {
        try {
            // Catching JsonParseException also covers Gson's syntax and IO subclasses, so
            // malformed text returns null instead of throwing.
            return gson.fromJson(json, DutyBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
