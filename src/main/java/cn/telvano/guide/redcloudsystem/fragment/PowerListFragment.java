/*
 * Shows a paged catalogue list in a pull-to-refresh expandable list, fetched by posting the
 * request params as JSON to a remote endpoint. onCreate reads the filters from the host activity's
 * intent bundle. onCreateView inflates the layout once, binds the views, sets up the listeners,
 * builds the params and starts the first load. loadCatalogue's OkHttp callback does no view work:
 * it posts codes 1 (no data), 2 (data in obj) or 3 (request failed) to handler, which updates the
 * views according to loadType. page, loadType, totalCount, requestParams and catalogues are shared
 * by the listeners, the callback and the handler.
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
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 分页清单
 */
public class PowerListFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView from these layout ids; the handler and all
     * listeners use them.
     */
    @Bind(R.id.empty_matter_list)
    EmptyLayout emptyLayout;
    @Bind(R.id.expand_matter_list)
    XExpandableListView expandableListView;
    /**
     * Cached so the layout is inflated, set up and loaded only on the first onCreateView; later
     * calls reuse it.
     */
    private View rootView;
    /**
     * The "from" value of the intent bundle; "fromHomePage" makes buildParams filter by area
     * instead of by org.
     */
    private String source;
    /**
     * totalElements of the last non-empty response, compared with the pages loaded so far to turn
     * load-more on or off.
     */
    private int totalCount;
    /**
     * Zero-based page index sent as "page". Load-more increments it, refresh and retry reset it to
     * 0, and rollBackLoadMore steps it back.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Sent as "itemType" but read only in buildParams, so it must be set before the first
     * onCreateView.
     */
    public int itemType = 0;
    private CatalogueAdapter adapter;
    /**
     * Replaced by the bundle's "orgId" whenever a bundle is present, even if that key is missing.
     */
    private String orgId = "1012268";
    private String areaIds = "";
    /**
     * One map is reused for every request: buildParams fills the filter keys once, and only "page"
     * is rewritten before each later load.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Set when a request starts and read when its result reaches the handler, so results are
     * applied by the mode of the latest request.
     */
    private int loadType = 0; // 0 加载清单1 清单列表刷新加载 2 清单列表分页加载
    /**
     * Backing list handed to the adapter; the click listeners index it by group position.
     */
    private List<AelItemCatalogueEntity> catalogues = new ArrayList<>();

    /**
     * Created without a looper argument, so it runs on the thread that constructs the fragment.
     * Every message goes through this dispatchMessage override.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A failed or empty load-more keeps the list already shown: it only undoes the
                    // page step and stops the footer.
                    if (rollBackLoadMore()) {
                        break;
                    }
                    // getString needs an attached fragment, so the empty state is set only while
                    // it is added.
                    if (PowerListFragment.this.isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                    break;
                case 2:
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Example: totalCount 45, pageSize 20. At page 1, 45 <= 40 is false, so
                    // load-more stays on. At page 2, 45 <= 60, so it is turned off.
                    if (totalCount <= (page + 1) * pageSize) {
                        expandableListView.setPullLoadEnable(false);
                    } else {
                        expandableListView.setPullLoadEnable(true);
                    }
                    if (loadType == 0) {
                        catalogues.clear();
                        catalogues.addAll((List<AelItemCatalogueEntity>) msg.obj);
                        // The first load builds the adapter; refresh and load-more reuse it and
                        // only swap its list.
                        adapter = new CatalogueAdapter(getContext(), catalogues);
                        expandableListView.setAdapter(adapter);
                    } else if (loadType == 1) { // 下拉刷新
                        catalogues.clear();
                        catalogues.addAll((List<AelItemCatalogueEntity>) msg.obj);
                        adapter.setCatalogues(catalogues);
                        adapter.notifyDataSetChanged();
                        expandableListView.stopRefresh();
                    } else if (loadType == 2) { // 上拉加载更多
                        // Load-more appends the new page instead of clearing, so entries from
                        // earlier pages keep their group positions.
                        catalogues.addAll((List<AelItemCatalogueEntity>) msg.obj);
                        adapter.setCatalogues(catalogues);
                        adapter.notifyDataSetChanged();
                        expandableListView.stopLoadMore();
                    }
                    break;
                case 3:
                    // Failure during load-more is handled the same way as an empty page: page
                    // rollback only, no error layout.
                    if (rollBackLoadMore()) {
                        break;
                    }
                    if (isAdded()) {
                        // Both branches show NETWORK_ERROR; only when offline is the message
                        // replaced with the network_error text.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Returns true only for load-more (loadType 2). Example: a failed request for page 3 sets page
     * back to 2, so the next onLoadMore asks for page 3 again.
     */
    private boolean rollBackLoadMore() {
        if (loadType != 2) {
            return false;
        }
        page--;
        requestParams.put("page", String.valueOf(page));
        expandableListView.stopLoadMore();
        return true;
    }

    /**
     * 加载清单列表
     */
    private void loadCatalogue(Map<String,String> params, int _loadType) {
        // Stored before sending so the handler knows whether to replace, refresh or append this
        // request's result.
        loadType = _loadType;
        // The params are serialized now, so later edits to requestParams do not change this
        // request.
        HttpClientHelper.postJson("https://jgbzy.telvano.cn/api/itm/itm/aelItem/list/",gson.toJson(params), new Callback () {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response)throws IOException {
              // A non-200 status, an outer or inner code other than "1000", and a null or empty
              // content list all end as message 1.
              if (response.code() == 200) {
                 String str = response.body().string(); 
                 AelItemCatalogueResponse aelItemCatalogueResponse= gson.fromJson(str, AelItemCatalogueResponse.class);
                 if ("1000".equals(aelItemCatalogueResponse.getCode())){
                    if ("1000".equals(aelItemCatalogueResponse.getResult().getCode())){
                        // This local list shadows the field; the field itself is changed only in
                        // the handler.
                        List<AelItemCatalogueEntity> catalogues = aelItemCatalogueResponse.getResult().getResult().getContent();
                            if( catalogues != null && catalogues.size() > 0){
                               // Written on the OkHttp thread before message 2 is posted, so the
                               // handler reads the total that belongs to this page.
                               totalCount = aelItemCatalogueResponse.getResult().getResult().getTotalElements();
                                Message message = new Message();
                                message.obj = catalogues;
                                message.what = 2;
                                handler.sendMessage(message);
                            }else {
                              handler.sendEmptyMessage(1);
                            }
                    }else {
                        handler.sendEmptyMessage(1);
                    }
                 }else {
                     handler.sendEmptyMessage(1);
                 }
              }else {
                  // The body is closed here because it is not read; string() above consumes and
                  // closes it on the 200 path.
                  response.body().close();
                  handler.sendEmptyMessage(1);
              }
            }
        });
    }

    /**
     * 建立查询所需的参数
     */
    private void buildParams() {
        // Resets to the first page and puts exactly one filter key: areaId for the home-page
        // source, ownOrgId otherwise.
        page = 0;
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(pageSize));
        if ("fromHomePage".equals(source)) {
            // String.valueOf turns a null areaIds into the text "null".
            requestParams.put("areaId", String.valueOf(areaIds));
        } else {
            requestParams.put("ownOrgId", orgId);
        }
        requestParams.put("itemType", String.valueOf(itemType));
    }


    /**
     * 初始化控件2
     */
    private void initViews() {
        // The loading state stays until the handler shows data, an empty state or an error.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        expandableListView.setGroupIndicator(null);
        // Load-more starts off; message 2 turns it on once the total shows more pages.
        expandableListView.setPullLoadEnable(false);
        expandableListView.setPullRefreshEnable(false);
        expandableListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        expandableListView.setXListViewListener(new XExpandableListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 with loadType 1, so the list is replaced and the
                // refresh header stops.
                page = 0;
                requestParams.put("page", String.valueOf(page));
                loadCatalogue(requestParams, 1);
            }

            @Override
            public void onLoadMore() {
                // The page is stepped before the request; rollBackLoadMore undoes it if the page
                // fails or comes back empty.
                page++;
                requestParams.put("page", String.valueOf(page));
                loadCatalogue(requestParams, 2);
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                // groupPosition indexes catalogues and childPosition indexes that group's child
                // list; the detail screen receives them under "rightTagBundle" with mark
                // "detailfromael".
                bundle.putString("itemsId", catalogues.get(groupPosition).getAelItemDeploiedEntityList().get(childPosition).getId());
                bundle.putString("name", catalogues.get(groupPosition).getAelItemDeploiedEntityList().get(childPosition).getItemName());
                bundle.putString("mark", "detailfromael");
                Intent intent = new Intent(getActivity(), AelDelActivity.class);
                intent.putExtra("rightTagBundle", bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                return true;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // The analytics event is sent for every group click, before it is decided whether
                // the group opens or expands.
                MobclickAgent.onEvent(getActivity(), "PowerListItem");
                // A group with no children opens its own detail, and returning true consumes the
                // click so the group does not expand. Returning false lets the list expand or
                // collapse it.
                if (catalogues.get(groupPosition).getAelItemDeploiedEntityList() == null || catalogues.get(groupPosition).getAelItemDeploiedEntityList().size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("itemsId", catalogues.get(groupPosition).getId());
                    bundle.putString("name", catalogues.get(groupPosition).getItemName());
                    bundle.putString("mark", "detailfromael");
                    Intent intent = new Intent(getActivity(), AelDelActivity.class);
                    intent.putExtra("rightTagBundle", bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                    return true;
                }
                return false;
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries as a first load from page 0, which replaces the adapter, using the other
                // params as they were last set.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    page = 0;
                    requestParams.put("page", String.valueOf(page));
                    loadCatalogue(requestParams, 0);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the host activity's intent. getString yields null for a missing key, which then
        // overwrites the defaults.
        Bundle bundle = getActivity().getIntent().getBundleExtra("rightTagBundle");
        if (bundle != null) {
            source = bundle.getString("from");
            areaIds = bundle.getString("areaIds");
            orgId = bundle.getString("orgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_power_list, container, false);
            ButterKnife.bind(this, rootView);
            // Views must be bound before initViews uses them, and the params must be built before
            // the first request.
            initViews();
            buildParams();
            loadCatalogue(requestParams, 0);
        } else {
            // A view can have only one parent, so the cached view is detached before it is
            // returned to be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
