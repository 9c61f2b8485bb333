/*
 * Lists laws of one type, given by the "code" argument, and opens a chosen law's detail page.
 * onCreateView builds the view once, setting up the list and overlay and then requesting the list.
 * OkHttp callbacks only post numbered messages to handler, which updates the overlay and builds
 * the adapter on the handler's thread. Tapping an item stores its title, shows a progress dialog
 * and requests the detail URL, which comes back as message 3 to open WebViewActivity or message 4
 * to show a toast. Tapping the overlay retries the list when a network is available.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;
import cn.telvano.guide.redcloudsystem.adapter.LawListAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.LawAddressResponse;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;
import cn.telvano.guide.redcloudsystem.bean.LawResponse;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.DialogUtil;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 法律法规Fragment
 */
public class LawFragment extends BaseFragment{

    /**
     * Created once and reused on every later onCreateView.
     */
    private View rootView;

    //加载与错误提示布局
    @Bind(R.id.empl)
    EmptyLayout emptyLayout;

    //法律法规列表
    @Bind(R.id.rv_law)
    XRecyclerView rvLaw;

    /**
     * Sent as the last path segment of the list request; a code of abc gives .../law/list/abc/20.
     */
    private int pageSize = 20;//页面条目数量

    private LawListAdapter adapter;//列表适配器
    private String code;//法律类型代码

    private Gson gson = new Gson();
    /**
     * Replaced wholesale from the callback thread on success and read by initAdapter when message
     * 0 is handled.
     */
    private ArrayList<LawInfo> lawList = new ArrayList<>();

    /**
     * Title of the last tapped item; message 3 passes it to the detail activity.
     */
    private String title = "";

    @Override
    public void initData() {

        loadLawList();

    }

    /**
     * A transport error, a non-200 status, unparsable JSON, or a missing or empty result list all
     * become message 1, the no-data state; only a non-empty list gives message 0.
     */
    private void loadLawList() {
        //按法律类型加载列表
        String url = "https://api.portal.example/api/bdt/law/list/"+code+"/"+pageSize;
        HttpClientHelper.getWithoutCache(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onResponse(Call call, Response response) {
                if(response.code() == 200) {
                    try {
                        // body().string() reads and closes the body, so only the non-200 branch
                        // closes the response explicitly.
                        String json = response.body().string();
                        LawResponse result = gson.fromJson(json, LawResponse.class);
                        if (result != null && result.result != null && result.result.size() > 0) {
                            lawList = result.result;
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    response.close();
                    handler.sendEmptyMessage(1);
                }
            }});
    }

    private void initLayout() {

    }

    /**
     * Bound to the looper of the thread that creates the fragment. Each case checks isAdded
     * because a reply can arrive after the fragment is detached, when getString and getActivity
     * cannot be used.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch(msg.what){
                case 0://成功加载列表
                    if(isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
                        initAdapter();
                    }
                    break;
                case 1://列表加载失败或为空
                    if(isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);//无数据
                        emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    }
                    break;
                case 2://显示错误提醒
                    if(isAdded()){
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//错误
                    }
                    break;
                case 3://成功地接收URL，页面跳转至详情页
                    if(isAdded()){
                        // Every path of loadLawDetail ends in message 3 or 4, so these two cases
                        // are where the progress dialog is dismissed.
                        if(loadingDialog != null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        String url = (String) msg.obj;
                        Intent intent = new Intent(getActivity(),WebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        intent.putExtra("from", "LawAndRegulation");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                    }
                    break;
                case 4://文章数据为空
                    if(isAdded()){
                        if(loadingDialog != null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(getActivity(),"暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new adapter each time message 0 is handled, so a successful retry replaces the
     * shown list instead of adding to it.
     */
    private void initAdapter() {
        adapter = new LawListAdapter(lawList);
        rvLaw.setAdapter(adapter);
        adapter.setOnItemClickListener(new LawListAdapter.LawItemClickListener() {
            @Override
            public void onItemClick(View view, LawInfo item) {
                // An item without an id cannot be resolved to a detail URL, so it only shows the
                // no-data toast.
                if ((item != null)&&!TextUtils.isEmpty(item.id)) {
                    //获取具体条目
                    MobclickAgent.onEvent(getActivity(), "LawsDetail");
                    title = item.title;
                    //通过ID加载当前的文章
                    loadLawDetail(item.id);
                }else {
                    Toast.makeText(getActivity(),"暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private ProgressDialog loadingDialog;

    /**
     * Resolves a law id to its detail page URL; each call creates a new progress dialog, which
     * stays up until message 3 or 4 is handled.
     */
    private void loadLawDetail(String id) {
        loadingDialog = DialogUtil.createProgressDialog(getContext(), "加载中...");
        loadingDialog.show();
        //通过ID获取法规详情地址
        String url = "https://api.portal.example/api/bdt/law/ssjs/"+id;
        HttpClientHelper.getWithoutCache(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(4);
            }
            @Override
            public void onResponse(Call call, Response response) {
                if(response.code() == 200) {
                    try {
                        String json = response.body().string();
                        LawAddressResponse result = gson.fromJson(json, LawAddressResponse.class);
                        // A non-empty result string is taken as the URL and carried in msg.obj to
                        // case 3; anything else counts as no data.
                        if (result != null&& !TextUtils.isEmpty(result.result)){
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = result.result;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(4);
                    }
                } else {
                    response.close();
                    handler.sendEmptyMessage(4);
                }
            }});
    }

    /**
     * Puts the overlay in loading state before the list request starts, and sets up a vertical
     * list with dividers; load-more and pull-to-refresh are both switched off.
     */
    private void initRecyclerView() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        LinearLayoutManager layoutManagerChecked = new LinearLayoutManager(getActivity());
        layoutManagerChecked.setOrientation(LinearLayoutManager.VERTICAL);
        rvLaw.setLayoutManager(layoutManagerChecked);
        rvLaw.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.commu_divider));

        rvLaw.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        rvLaw.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        rvLaw.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        rvLaw.setNoMore(true);//不使用加载更多
        rvLaw.setPullRefreshEnabled(false);//不使用下拉刷新
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries loadLawList only when a network is available; offline taps just show the
                // network error message.
                if(NetworkUtils.isNetworkAvailable()){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    loadLawList();
                }else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//错误
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; code is read once here and used by every list request.
        code = (String) getArguments().get("code");//获取法律类型
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //根布局只创建一次，再次显示时从原父布局移除后复用
        if (rootView == null) {
            // Only the first call inflates, binds and starts loading; initRecyclerView runs before
            // initData so the list is configured and the overlay shows loading before results
            // arrive.
            rootView = inflater.inflate(R.layout.fragment_law, container, false);
            ButterKnife.bind(this, rootView);//绑定
            initRecyclerView();
            initLayout();
            initData();
        }else {
            // A reused view may still be attached to its previous container, so it is detached
            // before being returned to be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
