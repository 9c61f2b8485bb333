/*
 * Shows one internal department's name, its description and its list of duties. onCreate reads the
 * ids, names, descriptions and the isLevel flag from the fragment arguments. onCreateView inflates
 * the layout, binds the views, configures them in initViews, shows the loading state and calls
 * loadFunctions. loadFunctions uses isLevel to pick the parent or the child department and
 * requests that department's duties over HTTP. Its callbacks switch the shared emptyLayout between
 * error, no-data and hidden, and fill either the RecyclerView or a placeholder text. Tapping
 * emptyLayout retries while the network is up, and the back image finishes the host activity.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.adapter.FunctionRecyAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.FunctionResp;
import cn.telvano.guide.redcloudsystem.bean.FunctionRespList;
import cn.telvano.guide.redcloudsystem.callback.FunctionListCallback;
import cn.telvano.guide.redcloudsystem.util.ListDividerDecoration;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 内设机构详情的Fragment
 */
public class InternalMechanismDetail extends BaseFragment {

    private View rootView;
    /**
     * Set from the arguments in onCreate. Each value stays null when the bundle or its key is
     * absent.
     */
    private String parentId, childId, parentName, childName, parentDesc, childDesc;
    /**
     * True makes loadFunctions use the parent department and false the child one. It stays false
     * when there are no arguments.
     */
    private boolean isLevel;

    @Bind(R.id.empty_internal_organization_detail)
    EmptyLayout emptyLayout;
    @Bind(R.id.img_back)
    ImageView ivBack;
    @Bind(R.id.img_more)
    ImageView ivMore;
    @Bind(R.id.txt_name_organization_detail)
    TextView mTxtNameOrg;
    @Bind(R.id.txt_function_organization)
    TextView mTxtFunctionOrg;
    @Bind(R.id.recycler_responsibility_rela)
    RecyclerView mRcy;
    @Bind(R.id.txt_list)
    TextView mTxtList;
    @Bind(R.id.txt_title)
    TextView tvTitle;
    /**
     * Rebuilt on every successful non-empty response; functions is the list that this adapter
     * displays.
     */
    private FunctionRecyAdapter adapter;

    private List<FunctionResp> functions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: null strings and a false flag.
        Bundle bundle = getArguments();
        if (null != bundle) {
            parentId = bundle.getString("internalmechanism2internaldetailpid");
            childId = bundle.getString("internalmechanism2internaldetailcid");

            parentName = bundle.getString("internalmechanism2internaldetailpname");
            childName = bundle.getString("internalmechanism2internaldetailcname");

            parentDesc = bundle.getString("internalmechanism2internaldetailpdesc");
            childDesc = bundle.getString("internalmechanism2internaldetailcdesc");

            isLevel = bundle.getBoolean("isLevel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated with the inherited mInflater, not with the inflater parameter.
        rootView = mInflater.inflate(R.layout.fragment_internal_organization_detail, container, false);

        // Binding has to come before initViews and showLoading, because both dereference the bound
        // fields.
        ButterKnife.bind(this, rootView);
        initViews();

        // The loading state is set before the request starts, so it stays visible until a callback
        // replaces it.
        showLoading();
        loadFunctions();

        return rootView;
    }

    /**
     * 请求部门对应的职责
     */
    private void loadFunctions() {
        // The parent name and description are applied in both cases. In the child case the two
        // calls below then run with the child values for the same two views.
        toCheckIsNull(mTxtNameOrg, parentName);
        toCheckIsNull(mTxtFunctionOrg, parentDesc);

        // isLevel decides whether parentId or childId becomes the department segment of the duties
        // request path.
        if (isLevel) {
            HttpClientHelper.get("https://guide.example/api/ofs/departments/" + parentId + "/dutys", new FunctionListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // isAdded keeps a late callback from touching views or calling getString after
                    // the fragment has left its activity.
                    if (isAdded()) {
                        // Both branches show NETWORK_ERROR. Only the message differs: a
                        // click-to-refresh text while the network is up, and a network tip while
                        // it is down.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                        }
                    }
                }

                @Override
                public void onResponse(FunctionRespList response, int id) {
                    // A null response and code "1000" both enter this branch, and any other code
                    // shows no-data. Inside the branch, a null response shows no-data, while a
                    // "1000" response hides emptyLayout and shows either the list or the
                    // placeholder.
                    if (null == response || "1000".equals(response.getCode())) {
                        if (isAdded()) {
                            if (null != response) {
                                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                // A null or empty result hides the RecyclerView and shows "---" in
                                // mTxtList. A result holding three duties instead shows three rows
                                // in mRcy and hides the text.
                                if (null != response.getResult() && response.getResult().size() > 0) {
                                    mRcy.setVisibility(View.VISIBLE);
                                    mTxtList.setVisibility(View.GONE);

                                    functions = response.getResult();
                                    // A new adapter is built for each response instead of updating
                                    // the old one, so a retry replaces the whole list.
                                    adapter = new FunctionRecyAdapter(getActivity(), functions);
                                    mRcy.setAdapter(adapter);
                                } else {
                                    mRcy.setVisibility(View.GONE);
                                    mTxtList.setVisibility(View.VISIBLE);
                                    mTxtList.setText("---");
                                }
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setErrorMessage(getString(R.string.no_data));
                            }
                        }

                    } else if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }
                }
            });
        } else {
            toCheckIsNull(mTxtNameOrg, childName);
            toCheckIsNull(mTxtFunctionOrg, childDesc);

            // Uses the same callback logic as the parent branch, but requests the duties for
            // childId.
            HttpClientHelper.get("https://guide.example/api/ofs/departments/" + childId + "/dutys", new FunctionListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (isAdded()) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                        }
                    }
                }

                @Override
                public void onResponse(FunctionRespList response, int id) {
                    if (null == response || "1000".equals(response.getCode())) {
                        if (isAdded()) {
                            if (null != response) {
                                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                if (null != response.getResult() && response.getResult().size() > 0) {
                                    mRcy.setVisibility(View.VISIBLE);
                                    mTxtList.setVisibility(View.GONE);

                                    functions = response.getResult();
                                    adapter = new FunctionRecyAdapter(getActivity(), functions);
                                    mRcy.setAdapter(adapter);
                                } else {
                                    mRcy.setVisibility(View.GONE);
                                    mTxtList.setVisibility(View.VISIBLE);
                                    mTxtList.setText("---");
                                }
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setErrorMessage(getString(R.string.no_data));
                            }
                        }

                    } else if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }
                }
            });
        }
    }

    /**
     * 显示加载界面
     */
    private void showLoading() {
        // The same pair of calls is repeated in the retry listener. That listener sets the loading
        // state itself before it calls loadFunctions again.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The fragment is passed as the listener, so back clicks arrive in onClick below.
        ivBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.GONE);
        tvTitle.setText("详情");

        // Items are laid out in a vertical linear list with a 2-unit white horizontal divider.
        // setHasFixedSize tells RecyclerView that changes to its contents don't change its own
        // size.
        mRcy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRcy.setLayoutManager(layoutManager);
        mRcy.addItemDecoration(new ListDividerDecoration(getActivity(), ListDividerDecoration.HORIZONTAL_DIVIDER, 2, getResources().getColor(R.color.white)));

        // Retry path: with a network it shows loading and calls loadFunctions again. Without one
        // it only shows the network error and sends no request.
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
    public void onClick(View v) {
        // Only img_back has an action; clicks with any other id are ignored.
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
