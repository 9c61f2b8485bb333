/*
 * Shows an organisation's other remarks and its bylaw text in two text views that expand and
 * collapse on tap, loaded each time the view is created. onCreate takes the org id from the
 * hosting activity's intent. onCreateView inflates and binds the layout, puts the empty layout
 * into its loading state, then starts the GET request. Its callback either fills the texts or
 * shows a no-data or error message.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.OtherMatter;
import cn.telvano.guide.redcloudsystem.bean.OtherMatterResult;
import cn.telvano.guide.redcloudsystem.callback.ResultCallback2;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import okhttp3.Call;

public class OtherMattersFragment extends BaseFragment {

    @Bind(R.id.empty_other_matters)
    EmptyLayout emptyLayout;
    @Bind(R.id.txt_other_matters)
    TextView mTxtOtherMatters;
    @Bind(R.id.txt_other_matters_bylaw)
    TextView mTxtOtherMattersBylaw;
    private View rootView;
    /**
     * Base id read from the activity intent under the key the organisation search passes; it forms
     * part of the request path.
     */
    private String orgId;

    /**
     * Last successful result, kept after the request completes.
     */
    private OtherMatterResult matterResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only while null, so a value already set is kept.
        if (orgId == null) {
            orgId = getActivity().getIntent().getStringExtra("historyjuncture2threedefbaseinfbaseid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_other_matters, container, false);
        // Binding must come before initViews and the request, because both use the bound views.
        ButterKnife.bind(this, rootView);
        initViews();
        loadOtherMatters();
        return rootView;
    }

    private void loadOtherMatters() {
        // handleResult holds the reply logic; onResponse only forwards to it.
        HttpClientHelper.get("https://orgdata.example/api/ofs/bases/" + orgId + "/orgOthers", new ResultCallback2() {
            public void handleResult(OtherMatter response, int id) {
                // Ignores replies that arrive after the fragment is detached, when getString and
                // the views can no longer be used.
                if (!isAdded()) {
                    return;
                }
                // Only code "1000" fills the texts. Any other code shows the load error, as a failed
                // request does.
                if (response.getCode().equals("1000")) {
                    matterResult = response.getResult();
                    // A 1000 reply without a result body shows the no-data message instead of the
                    // texts.
                    if (matterResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        toCheckIsNull(mTxtOtherMatters, matterResult.getOrgOtherRemarks());
                        toCheckIsNull(mTxtOtherMattersBylaw, matterResult.getOrgPrevisions());
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isAdded()) {
                    // Failures set the same error state either way, with a retry hint when the
                    // network is up and a network message when it is down.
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
            public void onResponse(OtherMatter response, int id) {
                handleResult(response, id);
            }
        });
    }

    private void initViews() {
        // Starts in the loading state so something is shown until the reply arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        mTxtOtherMatters.setOnClickListener(new View.OnClickListener() {
            // true means the next tap lifts the line limit to 1000 lines; the tap after that sets
            // it back to 10, and so on alternately.
            boolean expanded = true;

            @Override
            public void onClick(View view) {
                if (expanded) {
                    mTxtOtherMatters.setMaxLines(1000);
                    expanded = false;
                } else if (!expanded) {
                    mTxtOtherMatters.setMaxLines(10);
                    expanded = true;
                }
            }
        });
        // Same toggle for the bylaw text, with its own flag, so the two views expand
        // independently.
        mTxtOtherMattersBylaw.setOnClickListener(new View.OnClickListener() {
            boolean expanded = true;

            @Override
            public void onClick(View view) {
                if (expanded) {
                    mTxtOtherMattersBylaw.setMaxLines(1000);
                    expanded = false;
                } else if (!expanded) {
                    mTxtOtherMattersBylaw.setMaxLines(10);
                    expanded = true;
                }
            }
        });
    }
}
