/*
 * Searches a paged item list over HTTP for the typed name and shows the results in a recycler view
 * with pull-to-refresh and load-more. searchRights, loadFirstPage and loadNextPage each fill the
 * shared requestParams map, post it as JSON and parse the reply on the OkHttp callback thread. A
 * parsed reply goes to the main-thread handler as a Message whose what code (0 new search, 1
 * refresh, 2 next page) chooses how rightsList, the adapter and the empty layout are updated. The
 * handler is created in onCreate, so no request may start before that. page holds the last page
 * requested and is stepped back when a next-page load fails.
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
import cn.telvano.guide.redcloudsystem.adapter.RightsAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseSearchFragment;
import cn.telvano.guide.redcloudsystem.bean.AelItemDeploiedEntity;
import cn.telvano.guide.redcloudsystem.bean.RightsInfo;
import cn.telvano.guide.redcloudsystem.bean.RightsSearch;
import cn.telvano.guide.redcloudsystem.bean.RightsSearchResponse;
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

public class RightsSearchFragment extends BaseSearchFragment implements RightsAdapter.RightsClickListener {
    /**
     * Zero-based index of the last page requested; loadNextPage raises it before sending and each
     * next-page failure path lowers it, so the following scroll asks for the same page again.
     */
    private int page;
    private Handler handler;
    private RightsAdapter adapter;
    /**
     * Items last shown: replaced by a new search or refresh, extended by next-page replies, and
     * handed to the adapter through setupAdapter or setRights.
     */
    private ArrayList<RightsInfo> rightsList;
    /**
     * Last text received through onResult; the retry tap on the empty layout searches for it
     * again, and refresh and load-more send it.
     */
    private String itemName;
    private String areaId;
    /**
     * One request body shared by all three loaders; keys stay between calls, so an ownOrgId put
     * once by onResult is sent with every later request.
     */
    Map<String,String> requestParams = new HashMap<>();
    /**
     * Requests the page after the current one. For example, after the first page (page 0) this
     * sends page 1; on a network failure or an unparseable reply the main thread lowers page back
     * to 0 and ends the load-more spinner, so the next scroll asks for page 1 again.
     */
    private void loadNextPage() {
        page++;
        requestParams.put("page",""+page);
        requestParams.put("size", "20");
        requestParams.put("areaId",areaId);
        requestParams.put("itemName",itemName);
        final Gson gson = new Gson();
        HttpClientHelper.postJson("https://service.example/api/itm/itm/aelItem/list",gson.toJson(requestParams), new Callback() {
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
                String jsonstring = response.body().string();
                // A null from parse means the body was not JSON of the expected shape, and it is
                // handled exactly like a network failure.
                RightsSearch result = parse(gson, jsonstring);
                if (result != null) {
                    Message msg = Message.obtain();
                    // what = 2 sends the reply to the handler's append branch instead of the
                    // replace branches.
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);

                } else {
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
    public static RightsSearchFragment newInstance(Bundle args) {
        RightsSearchFragment fragment = new RightsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads page 0 for pull-to-refresh; a parsed reply goes out as what = 1, which swaps the
     * adapter's items, while both failure paths only end the refresh indicator and keep the items
     * already shown.
     */
    private void loadFirstPage() {
        page = 0;
        requestParams.put("page","0");
        requestParams.put("size","20");
        requestParams.put("areaId",areaId);
        requestParams.put("itemName",itemName);
        final Gson gson = new Gson();
        HttpClientHelper.postJson("https://service.example/api/itm/itm/aelItem/list",gson.toJson(requestParams), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonstring = response.body().string();
                RightsSearch result = parse(gson, jsonstring);
                if (result != null) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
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
     * Starts a new search. Empty or null text clears the adapter's items and sends nothing, so
     * deleting the query empties the list; otherwise it shows the loading state, resets page to 0
     * and posts what = 0, which builds a new adapter. A network failure shows the error state and
     * an unparseable reply shows the no-data message.
     */
    private void searchRights(String itemName) {
        if (TextUtils.isEmpty(itemName)) {
            if (adapter!=null) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        page = 0;
        requestParams.put("page",""+page);
        requestParams.put("areaId",areaId);
        requestParams.put("size", "20");
        requestParams.put("itemName",itemName);
        final Gson gson = new Gson();
        HttpClientHelper.postJson("https://service.example/api/itm/itm/aelItem/list",gson.toJson(requestParams), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Skips the UI update when the fragment has been detached while the request was in
                // flight.
                if (isAdded()){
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
                String jsonstring = response.body().string();
                RightsSearch result = parse(gson, jsonstring);
                if (result != null) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = result;
                    handler.sendMessage(msg);

                } else if (isAdded()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the runnable because the fragment can be
                            // detached between posting and running.
                            if (isAdded()) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Replaces any earlier adapter, so each new search starts with a fresh adapter; item taps come
     * back to onItemClick.
     */
    private void setupAdapter(ArrayList<RightsInfo> rightsList) {
        adapter = new RightsAdapter(rightsList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View v, Object data) {
        MobclickAgent.onEvent(getActivity(), "PowerDetailFromSearch");
        Bundle rightBundle = null;
        if (data instanceof RightsInfo) {
            RightsInfo item = (RightsInfo) data;
            rightBundle = new Bundle();
            rightBundle.putString("itemsId", item.getId());
            rightBundle.putString("name", item.getItemName());
            rightBundle.putString("mark", "detailfromael");

        } else if (data instanceof AelItemDeploiedEntity) {
            AelItemDeploiedEntity item = (AelItemDeploiedEntity) data;
            rightBundle = new Bundle();
            rightBundle.putString("itemsId", item.getId());
            rightBundle.putString("name", item.getItemName());
            rightBundle.putString("mark", "detailfromael");
        } else {
            throw new ClassCastException("参数类型不正常,既不是RightsInfo实例也不是AelItemDeploiedEntity实例!");
        }
        Intent mIntent = new Intent(getActivity(), AelDelActivity.class);
        mIntent.putExtra("rightTagBundle",rightBundle);
        startActivity(mIntent);
    }

    @Override
    public void onResult(String text,String orgId) {
        itemName = text;
        if (!TextUtils.isEmpty(orgId))
            requestParams.put("ownOrgId",orgId);
        searchRights(text);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        page =0;
        // Tapping the empty or error layout repeats the search for the last query.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRights(itemName);
            }
        });
    }

    @Override
    protected void loadMore() {
        loadNextPage();
    }

    @Override
    protected void refresh() {
        loadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so a value stored later is only picked up when the fragment is created
        // again.
        areaId = BaseApplication.getString("areaId","");
        // Built on the thread running onCreate, the main thread, so handleMessage runs there and
        // may touch views; the network callbacks reach the UI only through this handler or its
        // post method.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive after the fragment is detached are dropped.
                if (isAdded()){
                    switch (msg.what) {
                        case 0:
                            // Hidden before the reply is examined; the no-data branches below show
                            // it again.
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            if (msg.obj instanceof RightsSearch) {
                                RightsSearch result = (RightsSearch) msg.obj;
                                if (result.getResult() != null) {
                                    RightsSearchResponse rightsResponse =result.getResult().getResult();
                                    if (rightsResponse!=null) {
                                        rightsList = rightsResponse.getContent();
                                        if (rightsList != null && rightsList.size() > 0) {
                                            // A non-empty first page turns load-more back on,
                                            // which an empty next-page reply may have switched off
                                            // with setNoMore(true).
                                            mRecyclerView.setNoMore(false);
                                            setupAdapter(rightsList);
                                        } else {
                                            if (isAdded()){
                                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                                emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                            }
                                        }
                                    }
                                }else {
                                    if (isAdded()){
                                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                                        emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                    }
                                }
                            }
                            break;
                        case 1:
                            if (msg.obj instanceof RightsSearch) {
                                // refreshComplete runs before parsing, so it runs even when the response holds
                                // no items.
                                mRecyclerView.refreshComplete();
                                RightsSearch result = (RightsSearch) msg.obj;
                                if (result.getResult() != null) {
                                    RightsSearchResponse rightsResponse = result.getResult().getResult();
                                    if (rightsResponse != null) {
                                        rightsList = rightsResponse.getContent();
                                        if (rightsList != null && rightsList.size() > 0) {
                                            // Refresh only updates an adapter that already exists;
                                            // if no search has built one, the refreshed items are
                                            // not shown.
                                            if (adapter != null) {
                                                adapter.setRights(rightsList);
                                                adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (isAdded()){
                                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                                emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                            }
                                        }
                                    } else {
                                        if (isAdded()){
                                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                                            emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                        }
                                    }
                                } else {
                                    if (isAdded()){
                                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                                        emptyLayout.setErrorMessage(getString(R.string.data_seach_empty));
                                    }
                                }
                            } else {
                                // This class only sends RightsSearch objects with what = 1, so any
                                // other object throws instead of being skipped.
                                throw new ClassCastException("msg.obj不是RightResponseResult的实例,请检查数据!");

                            }
                            break;
                        case 2:
                            if (msg.obj instanceof RightsSearch) {
                                RightsSearch result = (RightsSearch) msg.obj;
                                if (result.getResult() != null) {
                                    RightsSearchResponse rightsResponse = result.getResult().getResult();
                                    // Appends only when the page has items; an empty or missing
                                    // page means the end was reached. For example, with pages 0 to
                                    // 2 loaded the request goes out for page 3, and an empty reply
                                    // sets page back to 2 and stops load-more.
                                    if (rightsResponse!=null&&rightsResponse.getContent()!=null&&rightsResponse.getContent().size() > 0) {
                                        // Extends the list from the last search or refresh and
                                        // hands it to the adapter again.
                                        rightsList.addAll(rightsResponse.getContent());
                                        adapter.setRights(rightsList);
                                        mRecyclerView.loadMoreComplete();
                                    } else {
                                        page--;
                                        mRecyclerView.setNoMore(true);
                                        adapter.notifyDataSetChanged();
                                    }
                                }else {
                                    // A reply without its outer result counts as a failure: the
                                    // page is asked for again on the next scroll instead of the
                                    // list being marked as ended.
                                    page--;
                                    mRecyclerView.loadMoreComplete();
                                }
                            } else {
                                throw new ClassCastException("msg.obj不是RightResponseResult的实例,请检查数据!");

                            }
                            break;

                    }
                }

            }
        };
    }

    /** The reply as a bean, or null when it is not JSON of that shape. */
    private RightsSearch parse(Gson gson, String json) {
        try {
            return gson.fromJson(json, RightsSearch.class);
        } catch (JsonParseException e) {
            // Returning null lets each caller send bad replies down its own failure path instead
            // of throwing on the callback thread.
            return null;
        }
    }
}
