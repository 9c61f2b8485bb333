/*
 * Shows staffing and leader counts for one base, chosen by a base id and a type passed in through
 * the host activity's intent. onCreate reads both values. onCreateView inflates and binds the
 * layout, puts the empty overlay into its loading state and starts the request. The HTTP callback
 * either fills the TextViews or switches the overlay to an error or no-data state. Tapping the
 * overlay retries the request, and tapping an explanation text opens a detail page that receives
 * the same base id and type.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.StaffEmpList;
import cn.telvano.guide.redcloudsystem.bean.StaffEmpResult;
import cn.telvano.guide.redcloudsystem.callback.ResultCallback3;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import okhttp3.Call;

/**
 * The fragment itself serves as the click listener for the five explanation TextViews, and onClick
 * sorts them by view id.
 */
public class StaffEstabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both come from the activity's intent extras. baseId forms part of the request path, and type
     * "1" or "2" picks which count section is shown.
     */
    private String baseId, type;

    private View rootView;

    /**
     * Holds the result of the last successful response. It is replaced on each load, and a null
     * response result leaves the overlay in its no-data state.
     */
    private StaffEmpResult staffEmpResult;

    @Bind(R.id.empty_staffestab)
    EmptyLayout emptyLayout;
    @Bind(R.id.txt_num_administrative_compilation_info)
    TextView mTxtNumAdministrativeCompilationInfo;
    @Bind(R.id.txt_num_logistics_compilation_info)
    TextView mTxtNumLogisticsCompilationInfo;
    @Bind(R.id.txt_num_else_compilation_info)
    TextView mTxtNumElseCompilationInfo;
    @Bind(R.id.txt_num_totel_compilation_info_admini)
    TextView mTxtNumTotelCompilationInfoAdmini;
    @Bind(R.id.txt_explain_compilation_info)
    TextView mTxtExplainCompilationInfo;
    @Bind(R.id.txt_explain_compilation_info_inst)
    TextView mTxtExplainCompilationInfoInst;
    @Bind(R.id.txt_num_principal_leader_department)
    TextView mTxtNumPrincipalLeaderDepartment;
    @Bind(R.id.txt_num_minor_leader_department)
    TextView mTxtNumMinorLeaderDepartment;
    @Bind(R.id.txt_num_else_leader_department)
    TextView mTxtNumElseLeaderDepartment;
    @Bind(R.id.txt_num_totel_leader_department)
    TextView mTxtNumTotelLeaderDepartment;
    @Bind(R.id.txt_explain_leader_department_compilation_info)
    TextView mTxtExplainLeaderDepartmentCompilationInfo;
    @Bind(R.id.txt_num_principal_leader_department_internal_organization)
    TextView mTxtNumPrincipalLeaderDepartmentInternalOrganization;
    @Bind(R.id.txt_num_minor_leader_department_internal_organization)
    TextView mTxtNumMinorLeaderDepartmentInternalOrganization;
    @Bind(R.id.txt_num_totel_leader_department_internal_organization)
    TextView mTxtNumTotelLeaderDepartmentInternalOrganization;
    @Bind(R.id.txt_explain_compilation_info_internal_organization)
    TextView mTxtExplainCompilationInfoInternalOrganization;
    @Bind(R.id.txt_num_leader_department)
    TextView mTxtNumLeaderDepartment;
    @Bind(R.id.txt_num_leader_internal_organization)
    TextView mTxtNumLeaderInternalOrganization;
    @Bind(R.id.txt_explain_compilation_num_leader)
    TextView mTxtExplainCompilationNumLeader;
    @Bind(R.id.txt_num_full_funding_compilation_info)
    TextView mTxtNumFullFundingCompilationInfo;
    @Bind(R.id.txt_num_balance_allocation_compilation_info)
    TextView mTxtNumBalanceAllocationCompilationInfo;
    @Bind(R.id.txt_num_self_financed_compilation_info)
    TextView mTxtNumSelfFinancedCompilationInfo;
    @Bind(R.id.txt_num_totel_compilation_info_institution)
    TextView mTxtNumTotelCompilationInfoInstitution;
    @Bind(R.id.ll_compilation_info_institution)
    LinearLayout mLlInstitution;
    @Bind(R.id.ll_compilation_info_admini)
    LinearLayout mLlAdmini;


    /**
     * 加载机构编制人员数据
     */
    private void loadStaffData() {

        // The request is asynchronous, so this method returns at once and every view update
        // happens later in the callback. It is called on first creation and again from the
        // overlay's retry click.
        HttpClientHelper.get("https://staffdata.example/api/ofs/bases/" + baseId + "/orgEmps", new ResultCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the fragment has been detached, and getString
                // needs an attached fragment, so all UI work is skipped in that case.
                if (isAdded()) {
                    // Both branches use the NETWORK_ERROR state and differ only in the message: a
                    // tap-to-refresh prompt when the network is up, and a network tip when it is
                    // down.
                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string
                                .error_view_load_error_click_to_refresh));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                    }
                }

            }

            // Called from onResponse with the parsed body. It reaches the count views only when
            // the fragment is attached, the code matches and the result is present.
            public void handleResult(StaffEmpList response, int id) {

                // Only code "1000" fills the counts. Any other code shows the tap-to-refresh error.
                if (isAdded() && response.getCode().equals("1000")) {
                    staffEmpResult = response.getResult();

                    if (staffEmpResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        // After the overlay is hidden, the type decides which section is shown and
                        // filled. The leader counts below are filled for every type. For a type
                        // other than "1" or "2", neither container's visibility is changed, yet
                        // the leader counts are still written.
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                        // Type "1" hides the institution container and shows the administrative
                        // one, and passes each count with its TextView to toCheckIsNull.
                        if (type.equals("1")) {//行政
                            mLlInstitution.setVisibility(View.GONE);
                            mLlAdmini.setVisibility(View.VISIBLE);
                            toCheckIsNull(mTxtNumAdministrativeCompilationInfo, staffEmpResult
                                    .getPolNum());
                            toCheckIsNull(mTxtNumLogisticsCompilationInfo, staffEmpResult
                                    .getWorkNum());
                            toCheckIsNull(mTxtNumElseCompilationInfo, staffEmpResult
                                    .getOtherNum());
                            toCheckIsNull(mTxtNumTotelCompilationInfoAdmini, staffEmpResult
                                    .getEmpNum());
                        } else if (type.equals("2")) {//事业
                            // Type "2" does the reverse: it hides the administrative container and
                            // fills the institution counts, and its total comes from the same
                            // getEmpNum value as the administrative total.
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            mLlAdmini.setVisibility(View.GONE);
                            mLlInstitution.setVisibility(View.VISIBLE);
                            toCheckIsNull(mTxtNumFullFundingCompilationInfo, staffEmpResult
                                    .getFullAppropriationNum());
                            toCheckIsNull(mTxtNumBalanceAllocationCompilationInfo,
                                    staffEmpResult.getBalanceAppropriationNum());
                            toCheckIsNull(mTxtNumSelfFinancedCompilationInfo, staffEmpResult
                                    .getFundSelfCareNum());
                            toCheckIsNull(mTxtNumTotelCompilationInfoInstitution,
                                    staffEmpResult.getEmpNum());
                        }
                        //厅局级正职
                        toCheckIsNull(mTxtNumPrincipalLeaderDepartment,
                                staffEmpResult.getDepMleaderNum());
                        //厅局级副职
                        toCheckIsNull(mTxtNumMinorLeaderDepartment,
                                staffEmpResult.getDepSleaderNum());
                        //其它
                        toCheckIsNull(mTxtNumElseLeaderDepartment,
                                staffEmpResult.getDepLeaderOtherNum());
                        //厅局级总数
                        toCheckIsNull(mTxtNumTotelLeaderDepartment,
                                staffEmpResult.getDepLeaderNum());
                        //内设机构正职
                        toCheckIsNull(mTxtNumPrincipalLeaderDepartmentInternalOrganization,
                                staffEmpResult.getOrgMleaderNum());
                        //内设机构副职
                        toCheckIsNull(mTxtNumMinorLeaderDepartmentInternalOrganization,
                                staffEmpResult.getOrgSleaderNum());
                        //内设机构领导数总数
                        toCheckIsNull(mTxtNumTotelLeaderDepartmentInternalOrganization,
                                staffEmpResult.getOrgLeaderNum());
                        //厅局级高级领导数
                        toCheckIsNull(mTxtNumLeaderDepartment,
                                staffEmpResult.getDepLeaderHighNum());
                        //内设机构高级领导数
                        toCheckIsNull(mTxtNumLeaderInternalOrganization,
                                staffEmpResult.getOrgLeaderHighNum());
                    }
                } else if (isAdded()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string
                            .error_view_load_error_click_to_refresh));
                }
            }

            // Every successful HTTP response goes through handleResult.
            @Override
            public void onResponse(StaffEmpList response, int id) {
                handleResult(response, id);
            }

        });
    }


    /**
     * Must run after ButterKnife.bind, since it uses the bound fields. It starts the overlay in
     * its loading state and points all five explanation texts at this fragment's onClick.
     */
    private void initView() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        mTxtExplainCompilationInfo.setOnClickListener(this);
        mTxtExplainCompilationInfoInst.setOnClickListener(this);
        mTxtExplainLeaderDepartmentCompilationInfo.setOnClickListener(this);
        mTxtExplainCompilationInfoInternalOrganization.setOnClickListener(this);
        mTxtExplainCompilationNumLeader.setOnClickListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A retry tap only sends a new request when the network is available. Otherwise it
                // shows the network tip and leaves the state as it is.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string
                            .error_view_loading));
                    loadStaffData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string
                            .tip_network_error));
                }

            }
        });
    }

    /**
     * The steps run in order: inflate the layout, bind the fields, set up the views, then load the
     * data. Moving the load ahead of the bind would let the callback reach null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates with the inherited mInflater, not the inflater passed in, without attaching the
        // view to the container.
        rootView = mInflater.inflate(R.layout.fragment_staffestab, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        loadStaffData();
        return rootView;
    }


    /**
     * onCreate runs before onCreateView, so baseId and type are set before the first request
     * builds its path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // baseId is read from the intent only while it is still null, so a value already set is
        // kept. type is read from the intent on every call.
        if (baseId == null)
            baseId = getActivity().getIntent().getStringExtra("historyjuncture2threedefbaseinfbaseid");

        type = getActivity().getIntent().getStringExtra("homepageofschange2threedeftype");
    }

    @Override
    public void onClick(View v) {
        // The bundle repeats the same two extra keys the fragment read from its intent, so the
        // detail page can look up the same base and type.
        Bundle bundle = new Bundle();
        bundle.putString("historyjuncture2threedefbaseinfbaseid", baseId);
        bundle.putString("homepageofschange2threedeftype", type);
        switch (v.getId()) {
            // Both the administrative and the institution explanation texts lead to the same
            // COMPILATION_INFO page.
            case R.id.txt_explain_compilation_info:
            case R.id.txt_explain_compilation_info_inst:
                PageNavigator.openDetailPage(getActivity(), DetailPage.COMPILATION_INFO, bundle);
                break;
            case R.id.txt_explain_leader_department_compilation_info:
                PageNavigator.openDetailPage(getActivity(), DetailPage.DEPARTMENT_STAFF, bundle);
                break;
            case R.id.txt_explain_compilation_info_internal_organization:
                PageNavigator.openDetailPage(getActivity(), DetailPage
                        .DEPARTMENT_INTERNAL_ORGANIZATION_STAFF, bundle);
                break;
            // The switch has no default, so a click from any other view does nothing.
            case R.id.txt_explain_compilation_num_leader:
                PageNavigator.openDetailPage(getActivity(), DetailPage.COMPILATION_NUM_LEADER, bundle);
                break;
        }
    }

}
