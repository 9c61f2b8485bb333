/*
 * Shows two leader-count remarks for one base: one for its own department and one for its internal
 * organizations. onCreate reads the base id from the arguments. onCreateView then binds the views,
 * wires the back button and the retry tap, puts the empty layout into its loading state and fires
 * a GET for the base's orgEmps. The callback either hides the empty layout and fills the two
 * texts, or leaves the layout showing no-data, load-error or offline. A tap on the layout repeats
 * the request while a network is reachable.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.StaffEmpList;
import cn.telvano.guide.redcloudsystem.bean.StaffEmpResult;
import cn.telvano.guide.redcloudsystem.callback.ResultCallback3;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import okhttp3.Call;

/**
 * Description: 历史沿革-编制数量中领导数量的说明
 */
public class ExplainCompilationNumLeader extends BaseFragment {
    private View rootView;
    /**
     * Set in onCreate from the arguments. It stays null when there are no arguments or no such
     * key, and then the request path carries the text "null".
     */
    private String baseId;

    @Bind(R.id.toolbar_explain_compilation_num_leader)
    Toolbar toolbar;

    //标题
    @Bind(R.id.txt_explain_explain_compilation_num_leader)
    TextView mTxtTitle;

    //返回
    @Bind(R.id.img_back_to_staffestab)
    ImageView mImgBack;

    /**
     * 本部门
     */
    @Bind(R.id.txt_department_explain_compilation_num_leader)
    TextView mTxtDepartmentExplainCompilationNumLeader;

    /**
     * 内设机构
     */
    @Bind(R.id.txt_internal_organization_explain_compilation_num_leader)
    TextView mTxtInternalOrganizationExplainCompilationNumLeader;

    /** 空布局 **/
    @Bind(R.id.empty_explain_compilation_num_leader)
    EmptyLayout emptyLayout;

    /**
     * Result of the last "1000" reply; each such reply overwrites it, null included.
     */
    private StaffEmpResult staffEmpResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_explain_compilation_num_leader, container, false);
        // Binding must come before the next three calls, because each of them uses the bound
        // views.
        ButterKnife.bind(this, rootView);
        initListeners();
        initToolbar();
        loadOrgEmps();
        return rootView;
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, so baseId is ready when loadOrgEmps
     * builds its URL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseId = bundle.getString("historyjuncture2threedefbaseinfbaseid");
        }
    }

    /**
     * 加载人员情况的数据
     */
    private void loadOrgEmps() {
        String url = "https://api.example/api/ofs/bases/" + baseId + "/orgEmps";
        HttpClientHelper.get(url, new ResultCallback3() {
            public void handleResult(StaffEmpList response, int id) {
                // getString and the views need an attached fragment, so a reply that arrives after
                // the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // Only code "1000" fills the screen. With any other code the layout shows the load
                // error, so a tap can request again.
                if (response.getCode().equals("1000")) {
                    staffEmpResult = response.getResult();
                    // A "1000" reply with no result is shown as no data rather than as an error.
                    if (staffEmpResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        //本部门
                        toCheckIsNull(mTxtDepartmentExplainCompilationNumLeader, staffEmpResult.getDepLeaderHighRemarks());
                        //内设机构
                        toCheckIsNull(mTxtInternalOrganizationExplainCompilationNumLeader, staffEmpResult.getOrgLeaderHighRemarks());
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                if (isAdded()) {
                    // Both branches keep the error type and only the message differs: a refresh
                    // tap when the network is up, a network tip when it is not.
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
            public void onResponse(StaffEmpList response, int id) {
                // Success replies go through handleResult, which sorts them by their code.
                handleResult(response, id);
            }
        });
    }
    /**
     * 初期化toolbar
     */
    private void initToolbar() {
        // The loading state is set before the request starts, so the layout covers the content
        // until a callback replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        mTxtTitle.setText(R.string.explain_compilation_num_leader);
        ToolbarHelper.setupToolbar(toolbar);
    }

    /**
     * 初始化listeners
     */
    private void initListeners() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when a network is reachable. Offline, the tap just shows the
                // network tip and sends nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadOrgEmps();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }
}
