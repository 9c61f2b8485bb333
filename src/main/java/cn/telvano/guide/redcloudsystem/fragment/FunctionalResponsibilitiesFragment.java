/*
 * Lists the duties of one base in a vertical RecyclerView. onCreate takes the base id from the
 * host activity's intent, and onCreateView binds the views, sets up the list and the empty layout,
 * and starts the request. The callback either installs a new FunctionRecyAdapter over the returned
 * list and hides the empty layout, or leaves the empty layout showing no data or an error. Tapping
 * the empty layout repeats the request when a network is available.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.FunctionRecyAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.FunctionResp;
import cn.telvano.guide.redcloudsystem.bean.FunctionRespList;
import cn.telvano.guide.redcloudsystem.callback.FunctionListCallback;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 职能职责  对应fragment_functional_responsibility
 */
public class FunctionalResponsibilitiesFragment extends BaseFragment{

    private View rootView;
    /**
     * Both are replaced on every successful load instead of being updated, so each reload builds a
     * fresh adapter over the new list.
     */
    private List<FunctionResp> functions;
    private FunctionRecyAdapter adapter;

    //界面元素
    @Bind(R.id.recycler_function)
    RecyclerView mRcy;
    @Bind(R.id.empty_functional_responsibility)
    EmptyLayout emptyLayout;

    private String baseId;

    /**
     * 加载职责数据
     */
    private void loadFunctions() {

        // Replies go through onResponse to onFunctionsLoaded; failures go to onError.
        HttpClientHelper.get("https://service.example/api/ofs/bases/" + baseId + "/dutys", new FunctionListCallback() {
            public void onFunctionsLoaded(FunctionRespList functionList,int id) {
                if (!isAdded()) {
                    return;
                }
                // Only the code "1000" is handled; other codes show the tap-to-refresh error.
                if (functionList == null || functionList.getCode().equals("1000")) {
                    if (functionList == null || functionList.getResult() == null || functionList.getResult().size() == 0) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        functions = functionList.getResult();
                        // getActivity() is usable here because isAdded() was checked at the top of
                        // the callback.
                        adapter = new FunctionRecyAdapter(getActivity(), functions);
                        mRcy.setAdapter(adapter);
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

                // The same detached-fragment guard as on the success path, needed before getString
                // is called.
                if (!isAdded()) {
                    return;
                }
                // Both branches use NETWORK_ERROR, and only the message separates a failed load
                // from missing connectivity.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }

            @Override
            public void onResponse(FunctionRespList response, int id) {
                onFunctionsLoaded(response, id);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));

        // A fixed size tells RecyclerView that adapter changes do not resize the view itself, so
        // it can skip relayout of the whole view.
        mRcy.setHasFixedSize(true);//保持大小
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRcy.setLayoutManager(mLayoutManager);
        mRcy.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.commu_divider));


        // The retry listener is set here, so it exists before the first request can fail.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadFunctions();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the host activity's intent, not from fragment arguments.
        if (baseId == null) {
            baseId = getActivity().getIntent().getStringExtra("historyjuncture2threedefbaseinfbaseid");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_functional_responsibility, container, false);
        // Binding comes before initViews and the request because both use the bound list and empty
        // layout.
        ButterKnife.bind(this, rootView);
        initViews();
        loadFunctions();
        return rootView;
    }

}
