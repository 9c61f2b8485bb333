/*
 * Shows a fixed screen telling the user that a department's information is classified. It has a
 * back button that finishes the host activity and a toolbar title taken from the fragment
 * arguments. onCreate reads the title into orgName. onCreateView then inflates and binds the
 * layout and fills the views, first through initViews and then through showTitle.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;

public class SecretFragment extends BaseFragment {

    @Bind(R.id.txt_secret_retering)
    TextView mTxtSecretRetering;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.img_secret_entering)
    ImageView mImgSecret;
    private String orgName;
    private Bundle arguments;
    @Bind(R.id.txt_toolbar_secret_entering)
    TextView mTxtTollbarSecretRetering;

    /**
     * Makes the toolbar title visible and shows orgName, which is null when no arguments were
     * supplied.
     */
    private void showTitle() {
        mTxtTollbarSecretRetering.setVisibility(View.VISIBLE);
        if (mTxtTollbarSecretRetering != null) {

            mTxtTollbarSecretRetering.setText(orgName);
        }
    }

    private void initViews() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mImgSecret.setImageResource(R.mipmap.secret);
        mTxtSecretRetering.setText("由于该部门信息涉密");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            // This is the only argument key read; its value is the name shown in the toolbar.
            orgName = arguments.getString("homepageofschange2historyjunctureorgname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //绑定view
        View view = mInflater.inflate(R.layout.secret_entering, container, false);
        // Binding has to come before initViews and showTitle, because both use the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        showTitle();
        return view;
    }
}
