/*
 * Fetches staffing remarks for an organisation and shows them on a page with a toolbar and an
 * empty-state overlay. onCreate reads the organisation id and a type from the arguments.
 * onCreateView then binds the views, attaches listeners, shows the loading state and starts
 * loadData. The network callback switches the overlay to hidden, no data or error, and fills four
 * shared text views with either the type "1" or the type "2" remarks, along with the matching
 * captions. Tapping the overlay in an error state starts the request again.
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
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.StaffEmpList;
import cn.telvano.guide.redcloudsystem.bean.StaffEmpResult;
import cn.telvano.guide.redcloudsystem.callback.ResultCallback3;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import okhttp3.Call;

public class ExplainCompilationInfo extends BaseFragment {
    @Bind(R.id.txt_compilation_info)
    TextView mTxtTitle;
    @Bind(R.id.img_back_to_staffestab)
    ImageView mImgBack;
    @Bind(R.id.txt_explain_administrative_compilation_info)
    TextView mTxtExplainAdministrativeCompilationInfo;
    @Bind(R.id.txt_explain_logistics_compilation_info)
    TextView mTxtExplainLogisticsCompilationInfo;
    @Bind(R.id.txt_explain_else_compilation_info)
    TextView mTxtExplainElseCompilationInfo;
    @Bind(R.id.txt_explain_totel_compilation_info)
    TextView mTxtExplainTotelCompilationInfo;
    @Bind(R.id.txt_explain_administrative_compilation_info_title)
    TextView mTxtAdministrativeCompilationTitle;
    @Bind(R.id.txt_num_full_funding_compilation_info_title)
    TextView mTxtFullFundingCompilationTitle;
    @Bind(R.id.txt_explain_logistics_compilation_info_title)
    TextView mTxtLogisticsCompilation;
    @Bind(R.id.txt_num_balance_allocation_compilation_info_title)
    TextView mTxtBalanceAllocation;
    @Bind(R.id.txt_explain_else_compilation_info_title)
    TextView mTxtElseCompilation;
    @Bind(R.id.txt_num_self_financed_compilation_info_title)
    TextView mTxtSelfFinanced;
    @Bind(R.id.empty_explain_compilation_info)
    EmptyLayout emptyLayout;
    @Bind(R.id.toolbar_compilation_info)
    Toolbar toolbar;
    private View rootView;
    private String orgId;
    /**
     * Holds the most recent successful response payload and is overwritten on each reload.
     */
    private StaffEmpResult result;
    /**
     * Selects which remark set and captions are shown: "1" or "2".
     */
    private String type;

    private void loadData() {
        // orgId is joined into the URL path as is. If the argument was missing, the path segment
        // is the text "null".
        HttpClientHelper.get("https://service.example/api/ofs/bases/" + orgId + "/orgEmps", new ResultCallback3() {
            @Override
            public void onResponse(StaffEmpList response, int id) {
                // The response can arrive after the fragment has been detached; stopping here
                // avoids getString and view calls without a host.
                if (!isAdded()) {
                    return;
                }
                // Code "1000" fills the remarks. Any other code shows the tap-to-refresh error.
                if (response.getCode().equals("1000")) {
                    result = response.getResult();
                    // A success code with no payload counts as no data, not as an error.
                    if (result == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // If the type is neither "1" nor "2", the overlay is still hidden but no
                        // remarks or captions are changed.
                        if (type.equals("1")) {
                            toCheckIsNull(mTxtExplainAdministrativeCompilationInfo, result.getPolRemarks());
                            toCheckIsNull(mTxtExplainLogisticsCompilationInfo, result.getWorkRemarks());
                            toCheckIsNull(mTxtExplainElseCompilationInfo, result.getOtherRemarks());
                            // The fourth text view shows the employee remarks under both types.
                            toCheckIsNull(mTxtExplainTotelCompilationInfo, result.getEmpRemarks());
                            mTxtAdministrativeCompilationTitle.setVisibility(View.VISIBLE);
                            mTxtFullFundingCompilationTitle.setVisibility(View.GONE);
                            mTxtLogisticsCompilation.setVisibility(View.VISIBLE);
                            mTxtBalanceAllocation.setVisibility(View.GONE);
                            mTxtElseCompilation.setVisibility(View.VISIBLE);
                            mTxtSelfFinanced.setVisibility(View.GONE);
                        } else if (type.equals("2")) {
                            toCheckIsNull(mTxtExplainAdministrativeCompilationInfo, result.getFullAppropriationRemarks());
                            toCheckIsNull(mTxtExplainLogisticsCompilationInfo, result.getBalanceAppropriationRemarks());
                            toCheckIsNull(mTxtExplainElseCompilationInfo, result.getFundSelfCareRemarks());
                            toCheckIsNull(mTxtExplainTotelCompilationInfo, result.getEmpRemarks());
                            mTxtAdministrativeCompilationTitle.setVisibility(View.GONE);
                            mTxtFullFundingCompilationTitle.setVisibility(View.VISIBLE);
                            mTxtLogisticsCompilation.setVisibility(View.GONE);
                            mTxtBalanceAllocation.setVisibility(View.VISIBLE);
                            mTxtElseCompilation.setVisibility(View.GONE);
                            mTxtSelfFinanced.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }

            }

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
        });
    }

    private void initToolbar() {
        // The overlay is put into the loading state here, before loadData runs, so the page never
        // shows empty views while the request is pending.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        if (toolbar != null) {
            // The toolbar's own title is cleared so that only mTxtTitle shows the heading.
            toolbar.setTitle("");
        }
        mTxtTitle.setText(R.string.explain_compilation_info);
        ToolbarHelper.setupToolbar(toolbar);
    }

    private void setListeners() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts only while a network is available; otherwise the overlay stays in
                // the error state and shows the network tip.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadData();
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both keys must match the caller's; a missing type reaches type.equals in the
            // response callback.
            orgId = bundle.getString("historyjuncture2threedefbaseinfbaseid");
            type = bundle.getString("homepageofschange2threedeftype");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_explain_compilation_info, container, false);
        ButterKnife.bind(this, rootView);
        setListeners();
        initToolbar();
        // loadData runs last, after the views are bound and the loading state is set, because its
        // callbacks write to those fields.
        loadData();
        return rootView;
    }
}
