/*
 * Shows the approval history of one organization inside a three-matters change screen. onCreate
 * reads the org id, org name and type from the arguments. onCreateView inflates and binds the
 * layout, prepares the placeholder and list, then starts a GET for that org's history. The
 * callback fills a count label and a RecyclerView adapter, or moves the EmptyLayout to a no-data
 * or error state, and tapping the placeholder retries. The app bar stays hidden in this variant.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.HisJunctureAdapter;
import cn.telvano.guide.redcloudsystem.bean.ApprovalHis;
import cn.telvano.guide.redcloudsystem.bean.ApprovalHisResult;
import cn.telvano.guide.redcloudsystem.callback.ApprovalHisCallback;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * <p>描述: 三大事项变更-历史审批环节列表</p>
 */
public class HisJunInThreeDefFragment extends Fragment {


    @Bind(R.id.txt_num_juncture)
    TextView mTxtNumJuncture;//环节总数
    @Bind(R.id.empty_his_juncture)
    EmptyLayout emptyLayout;
    @Bind(R.id.recycler_his_juncture)
    RecyclerView mRecy;
    @Bind(R.id.img_back)
    ImageView mImgBack;

    @Bind(R.id.appbar_his_juncture)
    LinearLayout appbar;
    private String defType;//三大专项类型
    /**
     * Handed to each row's adapter; only the four-argument constructor sets it, because onCreate
     * reads no key for it.
     */
    private String baseId;
    private String orgId;//组织id
    private String orgName;//组织名

    private View rootView;

    private HisJunctureAdapter adapter;
    private List<ApprovalHisResult> results;

    public HisJunInThreeDefFragment() {
        super();
        getArguments();
    }

    /**
     * Stores all four values directly. If arguments are also set, onCreate then overwrites orgId,
     * orgName and defType but keeps this baseId.
     */
    @SuppressLint("ValidFragment")
    public HisJunInThreeDefFragment(String baseId,String defType,String orgName,String orgId) {
        super();
        this.baseId = baseId;
        this.defType = defType;
        this.orgName = orgName;
        this.orgId = orgId;
    }




    /**
     * Must run after ButterKnife.bind, because every field it touches is a bound view. It puts the
     * placeholder in the loading state before any request is sent.
     */
    private void setupViews() {
        appbar.setVisibility(View.GONE);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when a network is reachable; otherwise it shows the no-network
                // message and sends nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadHistory();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });

        mRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(layoutManager);
    }



    /**
     * The request is asynchronous, so the views stay in their loading state until the callback
     * runs. An exception while starting the call is printed and leaves the loading state showing.
     */
    private void loadHistory() {

        try {
            OkHttpUtils.get().url("https://registry.example/api/ofs/orgs/" + orgId + "/history").build().execute(new ApprovalHisCallback() {
                public void handleHistory(ApprovalHis historys, int id) {
                    // Callbacks can arrive after the fragment is detached. isAdded skips the view
                    // updates then, which also keeps getString from running without a host.
                    if (isAdded()){
                        // Only code "1000" is handled; any other code leaves the views as they
                        // were.
                        if (historys.getCode().equals("1000")) {
                            results = historys.getResult();
                            // For example, three items show "3", and a null list shows "0".
                            mTxtNumJuncture.setText((results == null ? 0 : results.size()) + "");
                            // An empty or null list shows the no-data placeholder and sets no
                            // adapter.
                            if (results != null && results.size() > 0) {
                                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                adapter = new HisJunctureAdapter(getActivity(), results,orgName,orgId,defType,baseId);
                                mRecy.setAdapter(adapter);
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setErrorMessage(getString(R.string.no_data));
                            }

                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (isAdded()){
                        // Both branches show the error state. The message separates a failed load
                        // the user can tap to retry from having no network at all.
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
                public void onResponse(ApprovalHis response, int id) {
                    handleHistory(response, id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads three values under fixed argument keys. With no arguments, any values from the
     * four-argument constructor are kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            orgId = arguments.getString("homepageofschange2historyjunctureorgid");
            orgName = arguments.getString("homepageofschange2historyjunctureorgname");
            defType = arguments.getString("homepageofschange2threedeftype");
        }

    }

    /**
     * Order matters: bind fills the fields that setupViews uses, and setupViews sets the loading
     * state before loadHistory's callback can replace it. Each call inflates a fresh view and
     * starts a new request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

            rootView = inflater.inflate(R.layout.fragment_his_juncture, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
            loadHistory();

        return rootView;
    }


}
