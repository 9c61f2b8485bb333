/*
 * Shows a paged list of duty items fetched by POSTing a JSON parameter map, filtered by area when
 * opened from the home page and by organisation otherwise. onCreate fills the filter, onCreateView
 * inflates once and starts the first load, and the scroll listener and the retry tap reuse the
 * same params map with its page value updated in place. loadData records the request kind in
 * loadType and reports each outcome to the handler as a message code. handleMessage then updates
 * the empty view, the no-more flag and the shared dutyList. Taps on the header icons open search
 * or voice search, or close the activity.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.adapter.DutyAdapter2;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.DutyBean;
import cn.telvano.guide.redcloudsystem.bean.DutyList;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;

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

public class DutyListFragment extends BaseFragment {

    @Bind(R.id.duty_recycler)
    XRecyclerView mRecy;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.duty_search)
    TextView dutySearch;
    @Bind(R.id.duty_img_voice)
    ImageView voice;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_more)
    ImageView ivMore;

    /**
     * Inflated layout kept across view recreation, so the list and its loaded rows survive when
     * the fragment's view is requested again.
     */
    private View rootView;
    private DutyAdapter2 adapter;
    /**
     * Zero-based page index sent as the "page" parameter; load-more raises it before sending and
     * undoLoadMore lowers it if that load yields nothing.
     */
    private int page = 0;
    private int pageSize = 20;
    private String orgId;
    private String from;
    private String areaIds;
    private ArrayList<DutyList> dutyList = new ArrayList<>();
    /**
     * Request body shared by every load: it holds the area or org filter from onCreate plus page
     * and size, and is changed in place rather than rebuilt.
     */
    Map<String,String> params = new HashMap<>();
    /**
     * Kind of the latest request: 0 is the first load or a retry, 1 is a refresh and 2 is a
     * load-more; handleMessage reads it when the reply arrives to decide how to merge rows.
     */
    private int loadType = 0;
    private Gson gson = new Gson();

    /**
     * 列表上划, 滚动到底部，加载更多时判断是否已加载完数据的参数
     */
    private int totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are optional; without them params gets no filter key, and requests carry only
        // page and size.
        if (bundle != null) {
            orgId = bundle.getString("orgId");
            from = bundle.getString("from");
            areaIds=bundle.getString("areaIds");
            if("fromHomePage".equals(from)){
                // String.valueOf on a missing argument puts the text "null" into the map instead
                // of leaving the key out.
                params.put("areaId",String.valueOf(areaIds));
            }else {
                params.put("orgId",String.valueOf(orgId));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first call inflates, binds and starts loading; later calls return the cached view
        // after detaching it from its old parent, because a view that already has a parent cannot
        // be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_duty_list, container, false);
            ButterKnife.bind(this, rootView);

            initViews();
            // initParams must run before loadData so the first request already carries page 0 and
            // the page size.
            initParams();
            loadData(params,0);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    private void initParams() {
        page=0;
        params.put("page",String.valueOf(0));
        params.put("size",String.valueOf(pageSize));
    }
    /**
     * When the latest request was a load-more, steps the page back and ends the footer so the
     * rows already shown stay visible. Returns false for other load types.
     */
    private boolean undoLoadMore() {
        if (loadType != 2) {
            return false;
        }
        // Example: onLoadMore raised page from 1 to 2; here it returns to 1 and the params entry
        // is rewritten, so the next scroll asks for page 2 again.
        page--;
        params.put("page",String.valueOf(page));
        // Clearing the no-more flag lets the footer start another load-more later.
        mRecy.setNoMore(false);
        return true;
    }
    private void initViews() {
        // The empty layout starts in its loading state and covers the list until the first reply
        // replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(this);
        ivMore.setImageResource(R.mipmap.search_bbs);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvTitle.setText("责任清单");
        dutySearch.setOnClickListener(this);
        voice.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecy.setLayoutManager(manager);
        mRecy.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,R.drawable.commu_divider));
        mRecy.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        mRecy.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        mRecy.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        mRecy.setLoadingMoreEnabled(true);
        // Only load-more is enabled on scroll; pull-to-refresh is turned off here.
        mRecy.setPullRefreshEnabled(false);
        mRecy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and reuses the existing adapter, so it depends on a
                // first load having already created one.
                page=0;
                params.put("page",String.valueOf(page));
                loadData(params,1);

            }

            @Override
            public void onLoadMore() {

                // The page is advanced before the request; if the reply is empty or the request
                // fails, undoLoadMore steps it back.
                page++;
                params.put("page",String.valueOf(page));
                loadData(params,2);

            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads as a first load using the params as they currently stand,
                // including whatever page value they hold.
                if (NetworkUtils.isNetworkAvailable()){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    loadData(params,0);
                }else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }

            }
        });
    }


    /**
     * Posts params as JSON and reports back through handler. Message 2 carries the row list; 1
     * means a non-200 status, a code mismatch or no rows; 3 means the call itself failed with an
     * IOException.
     */
    private void loadData(Map<String,String> params, int loadType){
        // Stored before sending so handleMessage knows how to apply this reply; each later call
        // overwrites it.
        this.loadType = loadType;
        HttpClientHelper.postJson("https://jgbzy.telvano.cn/api/itm/itm/delItem/list", gson.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String json = response.body().string();
                    DutyBean dutyBean = gson.fromJson(json, DutyBean.class);
                    // Rows are accepted only when both the outer code and the nested result code
                    // equal the same constant string; either mismatch is treated as an empty
                    // reply.
                    if ("1000".equals(dutyBean.getCode())) {
                        if ("1000".equals(dutyBean.getResult().getCode())) {
                            List<DutyList> list = dutyBean.getResult().getResult().getContent();
                            if (list != null && list.size() > 0) {
                                // The total is written before the message is sent, so
                                // handleMessage compares against the value from this reply.
                                totalCount = dutyBean.getResult().getResult().getTotalElements();
                                Message message = new Message();
                                message.obj = list;
                                message.what = 2;
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                    }else{
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    // In this branch the body is never read with string(), which would consume it,
                    // so the response is closed directly.
                    response.close();
                    handler.sendEmptyMessage(1);
                }

            }
        });
    }

    /**
     * Created as a field, so it is tied to the looper of the thread that constructs the fragment;
     * all view changes for replies happen in handleMessage on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Empty reply: a failed load-more only rolls back the page and leaves the rows on
                // screen; otherwise the no-data state is shown if the fragment is still attached.
                case 1:
                    if (undoLoadMore()) {
                        break;
                    }
                    if(isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                    break;
                case 2:
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // 确定是否已加载完数据，若已加载完数据则不能再加载更多
                    if (totalCount <= (page + 1) * pageSize) {
                        mRecy.setNoMore(true);
                    } else {
                        mRecy.setNoMore(false);
                    }
                    // A first load or retry replaces the rows and builds a new adapter around the
                    // same dutyList instance, so later refresh and load-more merges show up
                    // through notifyDataSetChanged.
                    if (loadType == 0){
                        dutyList.clear();
                        dutyList.addAll((ArrayList<DutyList>) msg.obj);
                        adapter = new DutyAdapter2(dutyList);
                        mRecy.setAdapter(adapter);
                        adapter.setClickListener(new DutyAdapter2.DutyClickListener() {
                            @Override
                            public void onItemClick(View view, DutyList data) {
                                // Records an analytics event, then opens the detail activity for
                                // the tapped row with its id and content inside a bundle passed as
                                // rightTagBundle, using a custom page transition.
                                MobclickAgent.onEvent(getActivity(), "DutyListItem");
                                Bundle bundle = new Bundle();
                                bundle.putString("detaildelid", data.getId());
                                bundle.putString("name", data.getDutyContent());
                                bundle.putString("mark","detailfromdel");
                                Intent intent = new Intent(getActivity(), AelDelActivity.class);
                                intent.putExtra("rightTagBundle", bundle);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                            }
                        });
                    }else if (loadType == 1){
                        // Refresh replaces the rows in place and ends the header animation.
                        dutyList.clear();
                        dutyList.addAll((ArrayList<DutyList>) msg.obj);
                        adapter.notifyDataSetChanged();
                        mRecy.refreshComplete();
                    }else if (loadType == 2){
                        // Load-more appends the new rows after the earlier pages, keeping their
                        // order.
                        dutyList.addAll((ArrayList<DutyList>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Network failure: the same load-more rollback as an empty reply; otherwise the
                // error state is shown, with the network-error message when no connection is
                // available.
                case 3:
                    if (undoLoadMore()) {
                        break;
                    }
                    if(isAdded()) {
                        if(NetworkUtils.isNetworkAvailable()) {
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle;
        // The search bar and the more icon share one branch that opens the search page scoped to
        // this fragment's orgId and logs an analytics event; the voice icon opens voice search.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.duty_search:
            case R.id.iv_more:
                MobclickAgent.onEvent(getActivity(), "DutyListSearch");
                bundle = new Bundle();
                bundle.putInt("from",2);
                bundle.putString("ownOrgId",orgId);
                bundle.putBoolean("isOnMain", true);
                PageNavigator.openDetailPage(getActivity(),DetailPage.SEARCH,bundle);
                break;
            case R.id.duty_img_voice:
                bundle = new Bundle();
                bundle.putInt("from",1);
                PageNavigator.openDetailPage(getActivity(),DetailPage.VOICE_SEARCH,bundle);
                break;

            default:
                break;
        }
    }
}
