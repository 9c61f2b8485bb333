/*
 * Shows a paged, two-level catalogue of items fetched as JSON from a remote list endpoint, and
 * opens a detail screen when an entry is tapped. onCreateView inflates and binds the layout once,
 * sets up the listeners, fills requestParams and starts the first load; later loads come from
 * load-more, refresh or the empty-layout retry. Each load stores its mode in loadMode and posts
 * the parsed reply to handler with a what code: 1 for no data, 2 for data, 3 for a network
 * failure. The handler then updates catalogueList, the adapter and the empty layout.
 * requestParams, pageIndex, loadMode and catalogueList are shared by all of these paths.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.adapter.CatalogueAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.AelItemCatalogueEntity;
import cn.telvano.guide.redcloudsystem.bean.AelItemCatalogueResponse;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XExpandableListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RightFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.expand_matter_list)
    XExpandableListView expandableListView;
    @Bind(R.id.empty_matter_list)
    EmptyLayout emptyLayout;

    private CatalogueAdapter adapter;
    /**
     * Zero-based page to request. Whenever it changes it is copied into requestParams under
     * "page", and it is stepped back when a load-more brings nothing.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Sent as "itemType" in every request. initParams reads it, so a value set on this public
     * field before onCreateView first runs is the one that gets sent.
     */
    public int itemType = 0;
    /**
     * Default value sent as "ownOrgId". onCreate replaces it when the hosting intent carries a
     * bundle.
     */
    private String orgId = "1012268";
    private String areaIds = "";
    /**
     * Only the value "fromHomePage" makes the request filter by areaId instead of ownOrgId.
     */
    private String sourceFrom;
    /**
     * One parameter map is reused by every request. Loads change only "page", so the filter keys
     * written by initParams stay in place.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * 0 is the first load and builds a new adapter, 1 is a refresh that replaces the list, and 2
     * is a load-more that appends. loadCatalogue sets it, and handler reads it when the reply is
     * handled.
     */
    private int loadMode = 0;
    /**
     * Backing list for the adapter. The click listeners also index into it by group position.
     */
    private List<AelItemCatalogueEntity> catalogueList = new ArrayList<>();
    /**
     * Total reported by the last non-empty reply. It is compared with the rows fetched so far to
     * decide whether load-more stays enabled.
     */
    private int totalCount;
    /**
     * Receives the results posted from the HTTP callback, so the views are touched on the thread
     * whose looper this Handler was created on rather than on the callback thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // No data: an empty list, a non-success code, a non-200 status or an unparsable
                // body. For a load-more the page is stepped back, for example from 3 to 2, so the
                // next load-more asks for page 3 again.
                case 1:
                    if (loadMode == 2) {
                        pageIndex -= 1;
                        requestParams.put("page", String.valueOf(pageIndex));
                        expandableListView.stopLoadMore();
                    }
                    // getString needs the fragment to be attached, so the no-data state is shown
                    // only while the fragment is added.
                    if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }
                    break;
                case 2:
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // More pages remain only while the fetched rows fall short of the total. With
                    // pageSize 20 and totalCount 45, pageIndex 1 covers 40 rows so load-more stays
                    // on; pageIndex 2 covers 60 so load-more is turned off.
                    if (totalCount <= (pageIndex + 1) * pageSize) {
                        expandableListView.setPullLoadEnable(false);
                    } else {
                        expandableListView.setPullLoadEnable(true);
                    }
                    // The first load creates the adapter over catalogueList. Refresh and load-more
                    // reuse that adapter, so they expect a successful first load to have happened
                    // already.
                    if (loadMode == 0) {
                        catalogueList.clear();
                        catalogueList.addAll((List<AelItemCatalogueEntity>) msg.obj);
                        adapter = new CatalogueAdapter(getContext(), catalogueList);
                        expandableListView.setAdapter(adapter);
                    } else if (loadMode == 1) {
                        catalogueList.clear();
                        catalogueList.addAll((List<AelItemCatalogueEntity>) msg.obj);
                        adapter.setCatalogues(catalogueList);
                        adapter.notifyDataSetChanged();
                        expandableListView.stopRefresh();
                    } else if (loadMode == 2) {
                        // Load-more appends the new page after the rows already shown instead of
                        // clearing them.
                        catalogueList.addAll((List<AelItemCatalogueEntity>) msg.obj);
                        adapter.setCatalogues(catalogueList);
                        adapter.notifyDataSetChanged();
                        expandableListView.stopLoadMore();
                    }
                    break;
                // The transport failed. A load-more rolls the page back as in case 1. When the
                // network is reported available, only the error type is set; otherwise the offline
                // message is shown as well.
                case 3:
                    if (loadMode == 2) {
                        pageIndex -= 1;
                        requestParams.put("page", String.valueOf(pageIndex));
                        expandableListView.stopLoadMore();
                    }
                    if (isAdded()) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Sends params as a JSON body asynchronously and turns the reply into a handler message. The
     * mode is stored first because the handler reads loadMode when the result arrives to choose
     * how to update the list.
     */
    private void loadCatalogue(Map<String, String> params, int mode) {
        loadMode = mode;
        HttpClientHelper.postJson("https://service.example/api/itm/itm/aelItem/list/", gson.toJson(params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An I/O failure such as a timeout or no connection maps to what 3.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {

                if (httpResponse.code() == 200) {

                    String resultStr = httpResponse.body().string();

                    AelItemCatalogueResponse apiResponse;
                    try {
                        // A malformed body becomes null and is reported as no data instead of
                        // being thrown.
                        apiResponse = gson.fromJson(resultStr, AelItemCatalogueResponse.class);
                    } catch (JsonParseException e) {
                        apiResponse = null;
                    }

                    // Success needs "1000" at both the outer level and the nested result level,
                    // plus a non-null page object. Any other combination reports no data.
                    if (apiResponse != null && "1000".equals(apiResponse.getCode())) {
                        if (apiResponse.getResult() != null && "1000".equals(apiResponse.getResult().getCode())
                                && apiResponse.getResult().getResult() != null) {
                            List<AelItemCatalogueEntity> itemList = apiResponse.getResult().getResult().getContent();
                            if (itemList != null && itemList.size() > 0) {
                                // totalCount is updated only on a non-empty page, so an empty
                                // reply keeps the previous total.
                                totalCount = apiResponse.getResult().getResult().getTotalElements();
                                Message msg = new Message();
                                msg.obj = itemList;
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // A non-200 reply is closed without its body being read, and it is reported as
                    // no data rather than as a network failure.
                    httpResponse.close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Resets paging to page 0 and writes the fixed filter keys; it runs once before the first
     * load. Exactly one of areaId or ownOrgId is added, chosen by sourceFrom.
     */
    private void initParams() {

        pageIndex = 0;
        requestParams.put("page", String.valueOf(pageIndex));
        requestParams.put("size", String.valueOf(pageSize));
        if ("fromHomePage".equals(sourceFrom)) {
            requestParams.put("areaId", String.valueOf(areaIds));
        } else {
            requestParams.put("ownOrgId", orgId);
        }
        requestParams.put("itemType", String.valueOf(itemType));
    }

    /**
     * Sets the initial loading state and wires the paging, click and retry listeners. It needs the
     * views already bound by ButterKnife.
     */
    private void initViews() {

        // 初始化EmptyLayout
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));

        // 取消分组列表默认下拉箭头图标
        expandableListView.setGroupIndicator(null);
        // Load-more starts disabled and is turned on only after a successful reply shows more rows
        // than have been fetched.
        expandableListView.setPullLoadEnable(false);
        //列表不采用下拉刷新样式
        expandableListView.setPullRefreshEnable(false);
        expandableListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Refresh restarts at page 0 in mode 1, and load-more moves one page forward in mode 2.
        // Both write the new page into the shared map before sending the request.
        expandableListView.setXListViewListener(new XExpandableListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // 页索引号重置为0
                pageIndex = 0;
                requestParams.put("page", String.valueOf(pageIndex));
                loadCatalogue(requestParams, 1);
            }

            @Override
            public void onLoadMore() {
                // 页索引号+1
                pageIndex += 1;
                requestParams.put("page", String.valueOf(pageIndex));
                loadCatalogue(requestParams, 2);
            }
        });
        // 子项点击事件监听：展开分组之后的点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The child entry is found through the group's nested list at the clicked
                // positions. Its id and name go to the detail screen in a bundle under the
                // "rightTagBundle" extra.
                Bundle tagBundle = new Bundle();
                tagBundle.putString("itemsId", catalogueList.get(groupPosition).getAelItemDeploiedEntityList().get(childPosition).getId());
                tagBundle.putString("name", catalogueList.get(groupPosition).getAelItemDeploiedEntityList().get(childPosition).getItemName());
                tagBundle.putString("mark", "detailfromael");
                Intent intent = new Intent(getActivity(), AelDelActivity.class);
                intent.putExtra("rightTagBundle", tagBundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                return true;
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Every group tap is reported to the analytics service before anything else
                // happens.
                MobclickAgent.onEvent(getActivity(), "PowerListItem");
                boolean sign = false;
                // A group with no children opens the detail screen for the group itself and
                // returns true, which consumes the click so the group does not expand. A group
                // with children returns false and expands or collapses as usual.
                if (catalogueList.get(groupPosition).getAelItemDeploiedEntityList() == null || catalogueList.get(groupPosition).getAelItemDeploiedEntityList().size() == 0) {
                    sign = true;
                    Bundle tagBundle = new Bundle();
                    tagBundle.putString("itemsId", catalogueList.get(groupPosition).getId());
                    tagBundle.putString("name", catalogueList.get(groupPosition).getItemName());
                    tagBundle.putString("mark", "detailfromael");
                    Intent intent = new Intent(getActivity(), AelDelActivity.class);
                    intent.putExtra("rightTagBundle", tagBundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
                return sign;
            }
        });

        // 实现重新加载功能
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry starts again from page 0 and uses mode 0, which rebuilds the adapter.
                if (NetworkUtils.isNetworkAvailable()) {
                    pageIndex = 0;
                    requestParams.put("page", String.valueOf(pageIndex));
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadCatalogue(requestParams, 0);
                } else {
                    // While offline no request is sent; the error state is shown again so a later
                    // tap can retry.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter values come from the hosting activity's intent, not from fragment arguments.
        // When the bundle exists, a missing key sets the field to null, which replaces the default
        // orgId.
        Bundle tagBundle = getActivity().getIntent().getBundleExtra("rightTagBundle");
        if (tagBundle != null) {
            sourceFrom = tagBundle.getString("from");
            areaIds = tagBundle.getString("areaIds");
            orgId = tagBundle.getString("orgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view and its first load are built only once per fragment instance. On later calls
        // the cached view is detached from its old parent, because a view that already has a
        // parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_matter_list, container, false);
            // The views must be bound before initViews uses them, and requestParams must be filled
            // before the first request.
            ButterKnife.bind(this, rootView);
            initViews();
            initParams();
            loadCatalogue(requestParams, 0);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
