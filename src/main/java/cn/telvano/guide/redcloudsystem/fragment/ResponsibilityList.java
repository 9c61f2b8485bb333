/*
 * Shows a paged list of duty items, filtered by area or by organisation, fetched as JSON over
 * HTTP. onCreate puts the filter into the shared params map. onCreateView inflates and binds the
 * views once, sets page 0 and size 20, and starts the first load. loadData posts params, parses
 * the reply on OkHttp's callback thread and sends one of three codes to handler, which updates the
 * list, the empty layout and the load-more footer according to loadMode. Scrolling to the end asks
 * for the next page, and tapping an item opens its detail screen.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.adapter.DutyAdapter2;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.DutyBean;
import cn.telvano.guide.redcloudsystem.bean.DutyList;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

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

public class ResponsibilityList extends BaseFragment{

    @Bind(R.id.img_back) ImageView ivBack;
    @Bind(R.id.img_more) ImageView ivMore;
    @Bind(R.id.txt_title) TextView tvTitle;
    @Bind(R.id.duty_recycler) XRecyclerView mRecy;
    @Bind(R.id.empty_res_list) EmptyLayout emptyLayout;
    @Bind(R.id.duty_search)
    TextView dutySearch;
    @Bind(R.id.duty_img_voice)
    ImageView voice;
    private View rootView;
    private DutyAdapter2 adapter;
    /**
     * Zero-based page number sent as "page"; onLoadMore raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Total item count from the last non-empty reply; together with pageIndex and pageSize it
     * decides whether the footer may load more.
     */
    private int totalCount;
    /**
     * Backing list given to DutyAdapter2; an initial load or a refresh replaces its contents, and
     * a load-more appends to it.
     */
    private ArrayList<DutyList> dataList = new ArrayList<>();
    /**
     * Request body shared by every load: the filter key from onCreate, then page and size. It is
     * changed in place between requests, never rebuilt.
     */
    Map<String, String> params = new HashMap<String, String>();
    private String orgId;
    // 0 = initial load, 1 = refresh, 2 = load more
    private int loadMode = 0;
    private Gson gson  = new Gson();
    private String from;
    private String areaIds;

    // 1 = no data, 2 = data loaded, 3 = request failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created without a Looper argument, so it delivers to the thread that
            // built the fragment, and these view updates run there rather than on the network
            // callback thread.
            switch (msg.what) {
                case 1:
                    // An empty load-more page ends the footer and keeps the list shown.
                    if(2==loadMode){
                        mRecy.setNoMore(true);
                        break;
                    }
                    // isAdded guards getString, which needs the fragment attached to an activity.
                    if(isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }

                    break;
                case 2:
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Example: with totalCount 45 and pageSize 20, page 1 gives 40 < 45, so more
                    // can load; page 2 gives 60 >= 45, so the footer stops.
                    if(totalCount<=(pageIndex+1)*pageSize){
                        mRecy.setNoMore(true);
                    }else{
                        mRecy.setNoMore(false);
                    }

                    // Initial load, including the empty-layout retry, builds a fresh adapter and
                    // click listener. Refresh and load-more reuse the existing adapter, so they
                    // expect an earlier initial load to have created it.
                    if(0==loadMode){
                        dataList.clear();
                        dataList.addAll((ArrayList)msg.obj);
                        adapter = new DutyAdapter2(dataList);
                        mRecy.setAdapter(adapter);
                        adapter.setClickListener(new DutyAdapter2.DutyClickListener() {
                            @Override
                            public void onItemClick(View v, DutyList duty) {
                                MobclickAgent.onEvent(getActivity(), "DutyListItem");
                                Bundle bundle = new Bundle();
                                // The item id, its content text and a marker string go in a nested
                                // bundle stored under the extra rightTagBundle.
                                bundle.putString("detaildelid", duty.getId());
                                bundle.putString("name", duty.getDutyContent());
                                bundle.putString("mark", "detailfromdel");
                                Intent intent = new Intent(getActivity(), AelDelActivity.class);
                                intent.putExtra("rightTagBundle", bundle);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                            }
                        });
                    }else if(1==loadMode){
                        dataList.clear();
                        dataList.addAll((ArrayList)msg.obj);
                        adapter.notifyDataSetChanged();
                        // Ends the pull-to-refresh header once the new first page is shown.
                        mRecy.refreshComplete();
                    }else if(2==loadMode){
                        dataList.addAll((ArrayList)msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // A failed load-more steps the page back and ends the footer, keeping the list.
                    if(2==loadMode){
                        // Example: loading page 3 fails, so pageIndex returns to 2 and the next
                        // scroll asks for page 3 again; setNoMore(false) leaves the footer able to
                        // retry.
                        pageIndex--;
                        params.put("page", String.valueOf(pageIndex));
                        mRecy.setNoMore(false);
                        break;
                    }
                    if(isAdded()) {
                        if(NetworkUtils.isNetworkAvailable()){
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                        }
                    }
                    break;


            }

        }
    };

    private void loadData(Map<String, String> params,int type) {

        // The mode is kept in a field, not passed to the callback, so handler reads whichever mode
        // the latest call set when a reply arrives.
        this.loadMode = type;
        HttpClientHelper.postJson("https://service.example/api/itm/itm/delItem/list", gson.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 is parsed. Any other status is shown as no data, like an empty
                // page, and only transport errors in onFailure reach code 3.
                if (response.code() == 200) {
                    String infoStr = response.body().string();
                    DutyBean bean = gson.fromJson(infoStr, DutyBean.class);
                    // Both the outer code and the nested result code must be "1000"; any other
                    // code is treated as no data.
                    if("1000".equals(bean.getCode())){
                        if("1000".equals(bean.getResult().getCode())){
                            List<DutyList> duties = bean.getResult().getResult().getContent();
                            if(duties!=null&&duties.size()>0){
                                // Set before the message is sent, so case 2 in handler compares
                                // against the count from this reply.
                                totalCount =  bean.getResult().getResult().getTotalElements();
                                Message msg = new Message();
                                msg.obj = duties;
                                msg.what = 2;
                                handler.sendMessage(msg);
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
                    response.close();
                    handler.sendEmptyMessage(1);
                }

            }
        });
    }

    /**
     * Starts from page 0 and fixes the page size in params; size is put only here, so this must
     * run before the first loadData.
     */
    private void resetPage() {
        pageIndex = 0;
        params.put("page", String.valueOf(pageIndex));
        params.put("size", String.valueOf(pageSize));
    }


    private void initViews(){
        // Shows the loading state until the first reply replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(this);
        ivMore.setImageResource(R.mipmap.search_bbs);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvTitle.setText("责任清单");

        dutySearch.setOnClickListener(this);
        voice.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecy.setLayoutManager(linearLayoutManager);
        mRecy.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.commu_divider));
        mRecy.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        mRecy.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        mRecy.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        mRecy.setLoadingMoreEnabled(true);
        mRecy.setPullRefreshEnabled(false);
        mRecy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 but keeps the filter and size already in params.
                pageIndex = 0;
                params.put("page", String.valueOf(pageIndex));
                loadData(params, 1);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, and case 3 in handler undoes this if the
                // request fails.
                pageIndex++;
                params.put("page", String.valueOf(pageIndex));
                loadData(params,2);
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry reuses params as they stand, including the current page, and reloads
                // in mode 0, which rebuilds the adapter.
                if(NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadData(params, 0);
                }else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The search text and the more icon both open the same search page with the
            // organisation id; both search pages are told from = 2.
            case R.id.duty_search:
            case R.id.img_more:
                MobclickAgent.onEvent(getActivity(), "DutyListSearch");
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                bundle.putString("ownOrgId", orgId);
                bundle.putBoolean("isOnMain", true);
                PageNavigator.openDetailPage(getActivity(), DetailPage.SEARCH,bundle);
                break;
            case R.id.img_back:
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.duty_img_voice:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("from", 2);
                PageNavigator.openDetailPage(getActivity(), DetailPage.VOICE_SEARCH,bundle1);
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments no filter key is added, and requests carry only page and size.
        if(arguments!=null){
            orgId = arguments.getString("orgId");
            from = arguments.getString("from");
            areaIds = arguments.getString("areaIds");
            // "fromHomePage" filters by area and any other value by organisation; String.valueOf
            // turns a missing value into the text "null".
            if("fromHomePage".equals(from)){
                params.put("areaId", String.valueOf(areaIds));
            }else {
                params.put("orgId", String.valueOf(orgId));
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is kept when the view is re-created, so binding, setup and the first
        // load run only once. Later calls detach it from its old parent so the container can add
        // it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_res_list, container, false);
            // Binding must come before initViews, which uses the bound fields.
            ButterKnife.bind(this, rootView);
            initViews();
            resetPage();
            loadData(params,0);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        return rootView;
    }
}
