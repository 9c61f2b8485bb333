/*
 * Shows the detail screen for a system notice, with title, time, content and addressor views under
 * a toolbar. onCreateView inflates the layout and binds the annotated fields through the generated
 * binder. It then puts the empty layout into its loading state, makes the back image finish the
 * activity, calls reloadData and installs the toolbar as the activity's action bar. Every step
 * after the bind reads bound fields, so the bind must stay first.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

public class SysNoticeDetail extends BaseFragment {

    @Bind(R.id.txt_toolbar_detail)
    TextView mTxtToolBarDetail;
    @Bind(R.id.txt_notice_detail_title)
    TextView mTxtDetailTitle;
    @Bind(R.id.txt_notice_detail_time)
    TextView mTxtDetailTime;
    @Bind(R.id.txt_notice_detail_content)
    TextView mTxtDetailContent;
    @Bind(R.id.img_back_to_notice)
    ImageView mImgBackNotice;
    @Bind(R.id.toolbar_detail)
    Toolbar toolbar;
    @Bind(R.id.empty_detail)
    EmptyLayout emptyLayout;
    @Bind(R.id.ll_notice_detail_addressor)
    LinearLayout mLlAddressor;
    @Bind(R.id.txt_notice_detail_addressor)
    TextView mTxtAddressor;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // inflate with the inflater kept by BaseFragment
        rootView = mInflater.inflate(R.layout.fragment_notice_detail, container, false);
        ButterKnife.bind(this, rootView);
        initListeners();
        reloadData();
        initToolbar();
        return rootView;
    }

    private void initListeners() {
        // Starts the empty layout in its loading state with the loading message.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        mImgBackNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initToolbar() {
        // The toolbar's own title is blanked and the heading text goes into mTxtToolBarDetail
        // instead; setSupportActionBar then makes this toolbar the action bar of the hosting
        // activity.
        if (null != toolbar)
            toolbar.setTitle("");
        if (null != mTxtToolBarDetail) {
            mTxtToolBarDetail.setText(R.string.detail);
        }
        mActivity.setSupportActionBar(toolbar);
    }

    @Override
    public void reloadData() {
        mTxtDetailTitle.getText().toString();
        mTxtDetailTime.getText().toString();
        mTxtDetailContent.getText().toString();
    }


}
