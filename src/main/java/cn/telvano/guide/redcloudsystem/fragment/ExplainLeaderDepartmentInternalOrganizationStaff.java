/*
 * Shows three leader-count remarks for one base: principal, minor and total. onCreate takes the
 * base id from the arguments. onCreateView binds the views, wires the back button and the retry
 * tap, sets the empty layout to loading and sends a GET for the base's orgEmps. A "1000" reply
 * with a result hides the empty layout and hands each remark, with its text view, to
 * toCheckIsNull. Other outcomes keep the layout up with no-data, load-error or offline messages,
 * and tapping it sends the request again while a network is available.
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
 * 历史沿革-本部门（内设机构）领导班子成员情况信息-内容说明
 */
public class ExplainLeaderDepartmentInternalOrganizationStaff extends BaseFragment {
    private View rootView;
    /**
     * Read once in onCreate. If the arguments or the key are missing, it is null and the URL path
     * contains the text "null".
     */
    private String baseId;

    @Bind(R.id.toolbar_explain_leader_department_internal_organization_staff)
    Toolbar toolbar;

    //标题
    @Bind(R.id.txt_explain_leader_department_internal_organization_staff)
    TextView mTxtTitle;

    //返回
    @Bind(R.id.img_back_to_staffestab)
    ImageView mImgBack;

    /**
     * 正职
     */
    @Bind(R.id.txt_explain_principal_leader_department_internal_organization_staff)
    TextView mTxtExplainPrincipalLeaderDepartmentInternalOrganizationStaff;

    /**
     * 副职
     */
    @Bind(R.id.txt_explain_minor_leader_department_internal_organization_staff)
    TextView mTxtExplainMinorLeaderDepartmentInternalOrganizationStaff;

    /**
     * 总计
     */
    @Bind(R.id.txt_explain_totel_leader_department_internal_organization_staff)
    TextView mTxtExplainTotelLeaderDepartmentInternalOrganizationStaff;

    /** 空布局 **/
    @Bind(R.id.empty_explain_leader_department__internal_organization_staff)
    EmptyLayout emptyLayout;

    /**
     * Holds the result of the latest "1000" reply and is replaced on each such reply, possibly by
     * null.
     */
    private StaffEmpResult staffEmpResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_explain_leader_department_internal_organization_staff, container, false);
        // The calls below use the bound fields, so binding has to happen first.
        ButterKnife.bind(this, rootView);
        initListeners();
        // initToolbar puts the empty layout into loading, so the screen shows loading while the
        // request runs.
        initToolbar();
        loadOrgEmps();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so baseId is set before the URL is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseId = bundle.getString("historyjuncture2threedefbaseinfbaseid");
        }
    }

    /**
     * 加载人员情况的数据
     */
    private void loadOrgEmps() {
        // The id goes straight into the path; for example, baseId "42" gives .../bases/42/orgEmps.
        String url = "https://api.example/api/ofs/bases/" + baseId + "/orgEmps";
        HttpClientHelper.get(url, new ResultCallback3() {
            public void handleResult(StaffEmpList response, int id) {
                // A reply after the fragment is detached is ignored, since getString and the view
                // updates need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                // Only code "1000" shows data. With any other code the load error view is shown.
                if (response.getCode().equals("1000")) {
                    staffEmpResult = response.getResult();
                    // A successful code with no result counts as no data, not as an error.
                    if (staffEmpResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        //正职数量
                        toCheckIsNull(mTxtExplainPrincipalLeaderDepartmentInternalOrganizationStaff, staffEmpResult.getOrgMleaderRemarks());
                        //副职数量
                        toCheckIsNull(mTxtExplainMinorLeaderDepartmentInternalOrganizationStaff, staffEmpResult.getOrgSleaderRemarks());
                        //总计
                        toCheckIsNull(mTxtExplainTotelLeaderDepartmentInternalOrganizationStaff, staffEmpResult.getOrgLeaderRemarks());
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                if (isAdded()) {
                    // Both branches use NETWORK_ERROR. The message offers refresh-on-tap when the
                    // network is up and the network tip when it is down.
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
                // Every success reply is routed to handleResult, which decides by its code.
                handleResult(response, id);
            }
        });
    }
    /**
     * 初期化toolbar
     */
    private void initToolbar() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        mTxtTitle.setText(R.string.explain_leader_department_internal_organization_staff);
        ToolbarHelper.setupToolbar(toolbar);
    }

    /**
     * 初始化listeners
     */
    private void initListeners() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the host activity rather than just leaving this fragment.
                getActivity().finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap requests again only when a network is reachable. Offline, it shows the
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
