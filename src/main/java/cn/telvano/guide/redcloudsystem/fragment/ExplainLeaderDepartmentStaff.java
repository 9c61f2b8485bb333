/*
 * Shows the remarks that explain the leader posts of one base. onCreate takes the base id from the
 * fragment arguments. onCreateView inflates the layout, binds the views, wires the listeners, puts
 * the empty layout into its loading state and starts the request. The callback either hides the
 * empty layout and fills four remark TextViews, or switches the empty layout to a no-data or error
 * state. Tapping the empty layout retries the request when a network is available, so that layout
 * acts as both status display and retry control.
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
 * 领导职数说明     fragment_explain_leader_department_staff
 */
public class ExplainLeaderDepartmentStaff extends BaseFragment{
    private View rootView;
    /**
     * Holds the result of the last successful response and is read only inside the callback that
     * stores it.
     */
    private StaffEmpResult staffResult;  //编制情况

    //视图
    @Bind(R.id.toolbar_explain_leader_department_staff)
    Toolbar toolbar;
    @Bind(R.id.txt_explain_leader_department_staff)
    TextView mTxtTitle;
    @Bind(R.id.img_back_to_staffestab)
    ImageView mImgBack;
    @Bind(R.id.txt_explain_principal_leader_department_staff)
    TextView mTxtExplainPrincipalLeaderDepartmentStaff;
    @Bind(R.id.txt_explain_minor_leader_department_staff)
    TextView mTxtExplainMinorLeaderDepartmentStaff;
    @Bind(R.id.txt_explain_else_leader_department_staff)
    TextView mTxtExplainElseLeaderDepartmentStaff;
    @Bind(R.id.txt_explain_totel_leader_department_staff)
    TextView mTxtExplainTotelLeaderDepartmentStaff;
    @Bind(R.id.empty_explain_leader_department_staff)
    EmptyLayout emptyLayout;
    /**
     * Read in onCreate and appended to the request path; it stays null when the fragment has no
     * arguments.
     */
    private String baseId;

    /**
     * 加载编制情况数据
     */
    private void loadStaff() {
        // Replies come back through onResponse, which hands them to onStaffLoaded; failures come
        // to onError.
        HttpClientHelper.get("https://service.example/api/ofs/bases/" + baseId + "/orgEmps", new ResultCallback3() {
            public void onStaffLoaded(StaffEmpList staffEmpList,int id) {
                // A reply may arrive after the fragment has left its activity, and returning here
                // avoids getString and view updates on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                // Only the code "1000" loads the remarks; any other code shows the reload prompt.
                if (staffEmpList.getCode().equals("1000")) {
                    staffResult = staffEmpList.getResult();

                    // A success code that carries no result is shown as no data, not as a load
                    // error.
                    if (staffResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        //处理备注信息
                        toCheckIsNull(mTxtExplainPrincipalLeaderDepartmentStaff, staffResult.getDepMleaderRemarks());
                        toCheckIsNull(mTxtExplainMinorLeaderDepartmentStaff, staffResult.getDepSleaderRemarks());
                        toCheckIsNull(mTxtExplainElseLeaderDepartmentStaff, staffResult.getDepLeaderOtherRemarks());
                        toCheckIsNull(mTxtExplainTotelLeaderDepartmentStaff, staffResult.getDepLeaderRemarks());
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (!isAdded()) {
                    return;
                }
                // Both branches set NETWORK_ERROR, and only the message differs: one is for a
                // failed load on a live connection, the other for having no connection at all.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }

            @Override
            public void onResponse(StaffEmpList response, int id) {
                onStaffLoaded(response, id);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Starting in the loading state covers the time until the first callback replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        mTxtTitle.setText(R.string.explain_leader_department_staff);
        ToolbarHelper.setupToolbar(toolbar);//对toolbar操作
    }

    /**
     * 设置监听
     */
    private void initListeners() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity instead of popping this fragment.
                getActivity().finish();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends a new request only when a network is available; otherwise the layout
                // stays in the error state and loadStaff is not called.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadStaff();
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
        Bundle arg =getArguments();
        if(arg != null){
            baseId = arg.getString("historyjuncture2threedefbaseinfbaseid");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_explain_leader_department_staff, container, false);
        // Binding has to come before initListeners and initViews, because both dereference the
        // bound fields and would find null otherwise.
        ButterKnife.bind(this, rootView);
        initListeners();
        initViews();
        // The request starts last, after the loading state is set, so a callback result overwrites
        // that state and is never overwritten by it.
        loadStaff();
        return rootView;
    }
}
