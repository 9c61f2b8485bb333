/*
 * Shows the stored account name under a toolbar whose own title is cleared and replaced by a
 * separate personal-info text, with a back image that closes the hosting activity. onCreateView
 * inflates and binds the layout first, because the listener, the toolbar setup and the account
 * text all use the bound views.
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
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;

/**
 * 用户信息
 */
public class PersonalInformation extends BaseFragment {

    @Bind(R.id.txt_get_username)
    TextView mTxtAccount;
    @Bind(R.id.img_back_to_home)
    ImageView mImgBackHome;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_personal_information)
    TextView mTxtPersonalInfo;

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_personal_info, container, false);
        ButterKnife.bind(this, rootView);
        initListeners();
        initToolbar();
        // Reads the name from the app-wide store; an empty string is shown when none is saved.
        mTxtAccount.setText(BaseApplication.getString("accountName", ""));
        return rootView;
    }

    private void initToolbar() {
        // Empty title so that only the separate title text view is seen.
        if (toolbar != null) {
             toolbar.setTitle("");
        }
        if (mTxtPersonalInfo != null) {
            mTxtPersonalInfo.setText(R.string.personal_info);
        }
        ToolbarHelper.setupToolbar(toolbar);
    }

    private void initListeners() {
        mImgBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }
}
