/*
 * Shows a fixed empty-state page for a department that is not yet in the system. onCreate reads
 * the organisation name from the arguments, and onCreateView inflates the layout and binds the
 * annotated views. It then sets the icon, message and back action, and finally puts the name in
 * the toolbar text.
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

public class EnteringFragment extends BaseFragment {
    @Bind(R.id.txt_secret_retering)
    TextView mTxtSecretRetering;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.img_secret_entering)
    ImageView mImgEntering;
    @Bind(R.id.txt_toolbar_secret_entering)
    TextView mTxtTollbarSecretRetering;
    /**
     * Kept only for the duration of onCreate's read; orgName stays null when no arguments were
     * supplied.
     */
    private Bundle arguments;
    private String orgName;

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
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mImgEntering.setImageResource(R.mipmap.page_icon_empty);
        mTxtSecretRetering.setText("由于该部门尚未录入三定系统");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            // The key must match the one the caller used; if it doesn't match, orgName is null and
            // the toolbar text is set to null.
            orgName = arguments.getString("homepageofschange2historyjunctureorgname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = mInflater.inflate(R.layout.secret_entering, container, false);
        // Binding must come before initViews and showTitle, because both of them use the annotated
        // fields.
        ButterKnife.bind(this, rootView);
        initViews();
        // orgName is already set at this point because onCreate runs before onCreateView.
        showTitle();
        return rootView;
    }
}
