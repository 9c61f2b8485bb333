/*
 * Shows the approval history of one organization as a full screen with its own title and back
 * button. onCreate reads ids and names from the arguments. onCreateView inflates and binds the
 * layout, prepares the views and sends a GET for that org's history. The callback fills the count,
 * title and list, or moves the EmptyLayout to an error or no-data state. Tapping the placeholder
 * repeats the request.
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
import cn.telvano.guide.redcloudsystem.adapter.HisJunctureAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.ApprovalHis;
import cn.telvano.guide.redcloudsystem.bean.ApprovalHisResult;
import cn.telvano.guide.redcloudsystem.callback.ApprovalHisCallback;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;

/**
 * <p>描述: 历史审批环节列表</p>
 */
public class HistoryJunctureFragment extends BaseFragment {


    @Bind(R.id.txt_num_juncture)
    TextView mTxtNumJuncture;//环节总数
    @Bind(R.id.empty_his_juncture)
    EmptyLayout emptyLayout;
    @Bind(R.id.recycler_his_juncture)
    RecyclerView mRecy;
    @Bind(R.id.txt_toolbar_his_juncture)
    TextView mTxtTitel;
    @Bind(R.id.img_back)
    ImageView mImgBack;

    /**
     * Read from the arguments and handed to the adapter together with the org and type values.
     */
    private String baseId;
    private String status;
    private String defType;//三大专项类型
    private String orgId;//组织id
    private String orgName;//组织名

    private View rootView;

    private HisJunctureAdapter adapter;
    private List<ApprovalHisResult> results;

    /**
     * Expects bound views, and leaves the placeholder loading until the first response arrives.
     */
    private void setupViews() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no network only shows the error state and sends nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    loadHistory();
                }else{
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }

            }
        });

        mRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(layoutManager);

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity.
                getActivity().finish();
            }
        });

    }

    /**
     * Runs asynchronously through HttpClientHelper, so the views change only in the callback. An
     * exception while starting the call is printed and leaves the loading state showing.
     */
    private void loadHistory() {

        try {
            HttpClientHelper.get("https://registry.example/api/ofs/orgs/" + orgId + "/history", new ApprovalHisCallback() {
                public void handleHistory(ApprovalHis historys, int id) {
                    // Only code "1000" updates the views. Other codes show the error state, and
                    // the title shows orgName only after such a response.
                    if (isAdded() && historys.getCode().equals("1000")) {
                        results = historys.getResult();
                        mTxtNumJuncture.setText((results == null ? 0 : results.size()) + "");
                        mTxtTitel.setVisibility(View.VISIBLE);
                        mTxtTitel.setText(orgName);
                        // Only a null list gives the no-data view. An empty list shows "0" and an
                        // adapter with no rows.
                        if (results != null) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            adapter = new HisJunctureAdapter(getActivity(), results,orgName,orgId,defType,baseId);
                            mRecy.setAdapter(adapter);
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setErrorMessage(getString(R.string.no_data));
                        }

                    } else if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }


                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (isAdded()){
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onResponse(ApprovalHis response, int id) {
                    handleHistory(response, id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads five values under fixed argument keys; with no arguments, they all stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            baseId = arguments.getString("historyjuncture2threedefbaseinfbaseid");
            orgId = arguments.getString("homepageofschange2historyjunctureorgid");
            orgName = arguments.getString("homepageofschange2historyjunctureorgname");
            status = arguments.getString("homepageofschange2historyjuncturestatus");
            defType = arguments.getString("homepageofschange2threedeftype");
        }

    }

    /**
     * mInflater is inherited from BaseFragment and used instead of the inflater parameter. bind
     * must come before setupViews, which uses the bound fields. setupViews must come before
     * loadHistory so the loading state is set first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = mInflater.inflate(R.layout.fragment_his_juncture, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        loadHistory();

        return rootView;
    }


}
