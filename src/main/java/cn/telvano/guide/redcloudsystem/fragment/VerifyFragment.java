/*
 * Shows a paged list of verify items filtered by the "status" argument, fetched by JSON POST into
 * a pull-to-refresh list with an empty-state overlay. Every fetch goes through requestVerifyList,
 * whose callback stores totalCount and newItems and sends a code to handler, which either updates
 * the empty layout or calls refreshList to merge newItems into items. loadType and pageIndex are
 * set before each request and read again when the reply arrives, so they decide whether a page
 * replaces or extends the list. Each onResume fires a request, including the first display and
 * each return from an item's screen.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.VerifyActivity;
import cn.telvano.guide.redcloudsystem.activity.VerifyListActivity;
import cn.telvano.guide.redcloudsystem.activity.VerifyResultActivity;
import cn.telvano.guide.redcloudsystem.adapter.VerifyAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.VerifyItem;
import cn.telvano.guide.redcloudsystem.bean.VerifyResponse;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VerifyFragment extends BaseFragment{

    /**
     * Kept across view re-creation so onCreateView inflates, binds and sets up the list only once.
     */
    private View rootView;
    // 0: 首次加载, 1: 下拉刷新, 2: 加载更多
    private int loadType = 0;
    /**
     * Created on the first successful load (loadType 0); refresh and load-more only notify it, so
     * they depend on that earlier load having set it.
     */
    private VerifyAdapter adapter ;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private ArrayList<VerifyItem> items = new ArrayList<>() ;
    private Gson gson = new Gson();
    /**
     * Filter sent with every request, read from the "status" argument in onCreate.
     */
    private String status ;
    /**
     * Zero-based page to request; load-more increments it before asking, and endPagedLoad takes
     * the increment back when that page fails or comes back empty.
     */
    private int pageIndex = 0 ;
    private int pageSize = 20 ;
    /**
     * Server's total item count from the last reply that carried items, used by refreshList to
     * decide whether more pages exist.
     */
    private int totalCount ;
    /**
     * Last page received; replaced by the network callback before it sends code 2, then copied
     * into items by refreshList.
     */
    private ArrayList<VerifyItem> newItems = new ArrayList<>() ;
    /**
     * Region taken from the host activity at each request and sent as "areaId".
     */
    private String areaId ;

    @Bind(R.id.rvVerify) XRecyclerView rvVerify ;
    @Bind(R.id.empty_layout) EmptyLayout emptyLayout ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an argument bundle; if getArguments() returns null
        // this line throws a NullPointerException.
        status = (String)getArguments().get("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds the views and runs initViews; later calls reuse the
        // cached root.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_verify,container,false);
            ButterKnife.bind(this, rootView);
            initViews() ;
        }else{
            // A view can have only one parent, so the cached root is detached from the container
            // it was last shown in before being returned again; adding it while still attached
            // would throw.
            if(rootView.getParent() != null){
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }
        return rootView ;
    }

    // 1: 无数据, 2: 加载成功, 3: 请求失败
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // The handler takes the looper of the thread that constructs the fragment, so the
            // network callback's codes are applied there rather than on the callback thread. Codes
            // 1 and 3 leave an existing list visible after a refresh or load-more; code 2 hides
            // the overlay whatever loadType is.
            switch (msg.what){
                case 3 :
                    // endPagedLoad runs before isAdded, so the list's refresh or load-more
                    // indicator is stopped even when the fragment is no longer added; isAdded
                    // guards getString, which needs an attached fragment.
                    if (null != emptyLayout && !endPagedLoad() && isAdded()) {
                        // Both branches show the network-error state; only the message differs,
                        // "reload" when a connection exists and network_error when none.
                        if(NetworkUtils.isNetworkAvailable()){
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        }else{
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    break ;
                case 1 :
                    if (null != emptyLayout && !endPagedLoad() && isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                    break ;
                case 2:
                    if(null != emptyLayout && isAdded()){
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        refreshList() ;
                    }
                    break ;
                default:
                    break ;
            }
        }
    };

    /**
     * Ends a refresh or load-more that produced no page. Returns true when the existing list
     * should stay visible instead of the empty layout.
     */
    private boolean endPagedLoad(){
        // Refresh: only the pull indicator needs stopping, pageIndex is already 0.
        if(loadType == 1){
            rvVerify.refreshComplete();
        }else if(loadType == 2){
            // Rolls back the increment from onLoadMore so the same page is asked for next time.
            // Example: onLoadMore moved pageIndex from 1 to 2, the reply is empty, so pageIndex
            // returns to 1 and the next scroll asks for page 2 again.
            pageIndex--;
            rvVerify.loadMoreComplete();
        }else{
            // First load: nothing is on screen yet, so the caller shows the empty or error state.
            return false;
        }
        // With items already listed the overlay stays hidden; with an empty list the caller shows
        // it.
        return !items.isEmpty();
    }

    /**
     * Applies newItems according to loadType: a first load builds the adapter and its click
     * handling, a refresh replaces the contents, a load-more appends; then it updates the no-more
     * flag.
     */
    private void refreshList(){
        switch (loadType){
            case 0:
                items.clear();
                items.addAll(newItems) ;
                // A new adapter is made on every first load, and the listener below routes clicks
                // by item status.
                adapter = new VerifyAdapter(items) ;
                rvVerify.setAdapter(adapter);
                adapter.setClickListener(new VerifyAdapter.VerifyClickListener() {
                    @Override
                    public void onItemClick(View view, VerifyItem item) {

                        // "01" opens VerifyActivity, "02" and "03" open VerifyResultActivity, and
                        // any other status ignores the click. Each passes the item as the
                        // serializable "verifyItem" extra with request code 1; onActivityResult
                        // does nothing extra, and the list reloads in onResume when the fragment
                        // comes back.
                        if("01".equals(item.status)){
                            Intent intent = new Intent(getActivity(),VerifyActivity.class) ;
                            Bundle bundle = new Bundle() ;
                            bundle.putSerializable("verifyItem",item);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,1);
                        }else if("03".equals(item.status)){
                            Intent intent = new Intent(getActivity(),VerifyResultActivity.class) ;
                            Bundle bundle = new Bundle() ;
                            bundle.putSerializable("verifyItem",item);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,1);
                        }else if("02".equals(item.status)){
                            Intent intent = new Intent(getActivity(),VerifyResultActivity.class) ;
                            Bundle bundle = new Bundle() ;
                            bundle.putSerializable("verifyItem",item);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,1);
                        }
                    }
                });
                break ;
            case 1:
                items.clear();
                items.addAll(newItems) ;
                adapter.notifyDataSetChanged();
                rvVerify.refreshComplete();
                break ;
            case 2:
                items.addAll(newItems) ;
                adapter.notifyDataSetChanged();
                rvVerify.loadMoreComplete();
                break ;
        }

        // No more pages once the pages loaded so far cover totalCount. Example: totalCount 45 and
        // pageSize 20: at pageIndex 1, 45 <= 40 is false so load-more stays on; at pageIndex 2, 45
        // <= 60 is true so it stops.
        rvVerify.setNoMore(totalCount <= (pageIndex + 1) * pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a load-more the list spans several pages, so on coming back the reload becomes a
        // refresh from page 0 that replaces everything instead of appending one page. With
        // loadType 0 or 1 the current pageIndex and mode are reused.
        if(loadType == 2){
            pageIndex = 0 ;
            loadType = 1 ;
        }
        requestVerifyList(pageIndex,pageSize,status,BaseApplication.getString("userId", ""),BaseApplication.getString("isAdmin", "0"));
    }

    /**
     * Runs once per inflated view: sets the loading overlay shown until the first reply, plus the
     * list's layout, divider, indicators and listeners.
     */
    public void initViews(){
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVerify.setLayoutManager(layoutManager);
        rvVerify.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,R.drawable.commu_divider));
        rvVerify.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        rvVerify.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        rvVerify.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        rvVerify.setLoadingMoreEnabled(true);
        rvVerify.setPullRefreshEnabled(true);
        // Tapping the overlay retries the current page when a connection exists; otherwise it
        // shows the network error again without sending a request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtils.isNetworkAvailable()){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    requestVerifyList(pageIndex,pageSize,status,BaseApplication.getString("userId", ""),BaseApplication.getString("isAdmin", "0"));
                }else{
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
        rvVerify.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull refresh restarts from page 0 and, through loadType 1, replaces the whole
                // list when the reply arrives.
                pageIndex = 0 ;
                loadType = 1 ;
                requestVerifyList(pageIndex,pageSize,status,BaseApplication.getString("userId", ""),BaseApplication.getString("isAdmin", "0"));
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; endPagedLoad rolls it back on a failure or an empty
                // page.
                pageIndex++;
                loadType = 2 ;
                requestVerifyList(pageIndex,pageSize,status,BaseApplication.getString("userId", ""),BaseApplication.getString("isAdmin", "0"));
            }
        });
    }

    /**
     * Builds the request body from the arguments plus areaId and posts it; the reply is reported
     * to handler as code 2 (page stored), 1 (no data) or 3 (failure). The host activity must be a
     * VerifyListActivity, or the cast below throws a ClassCastException.
     */
    private void requestVerifyList(int pageNum,int pageSize,String status,String id,String isAdmin){
        Map paramMap = new HashMap() ;
        LogUtil.logInfo("333333");
        areaId = ((VerifyListActivity)(getActivity())).getRegionId();
        paramMap.put("page",pageNum) ;
        paramMap.put("size",pageSize) ;
        paramMap.put("status",status) ;
        paramMap.put("id",id) ;
        paramMap.put("isAdmin",isAdmin) ;
        paramMap.put("areaId",areaId) ;
        // Gson turns the map into a JSON object with one key per entry; page and size go out as
        // numbers.
        String json = new Gson().toJson(paramMap);
        String url = "https://verify.example/api/sys/users/page" ;

        HttpClientHelper.postJson(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport-level IOException is reported as code 3.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a transport failure or a code other than "1000" sends 3. A non-200 reply,
                // an empty page, or a parse error all send 1.
                if(response.code() == 200){
                    try{
                        // Reading the body with string() also closes it.
                        String result = response.body().string() ;
                        LogUtil.logInfo(result);
                        VerifyResponse verifyResponse = gson.fromJson(result,VerifyResponse.class) ;
                        if("1000".equals(verifyResponse.code)){
                            if(verifyResponse.result != null && verifyResponse.result.content != null
                                    && verifyResponse.result.content.size() >0){
                                // Both fields are written before the message is sent, so the
                                // handler sees this page when it handles code 2.
                                totalCount = verifyResponse.result.totalElements ;
                                newItems = verifyResponse.result.content ;
                                handler.sendEmptyMessage(2);
                            }else{
                                handler.sendEmptyMessage(1);
                            }
                        }else{
                            handler.sendEmptyMessage(3);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    }
                }else{
                    // The body is not read on this path, so the response is closed here to release
                    // it.
                    response.close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

}
