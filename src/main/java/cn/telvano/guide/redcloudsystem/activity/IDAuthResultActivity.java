/*
 * Shows the result of identity authentication. initView registers the screen with AppManager,
 * shows the back arrow, sets the title and fills the organization line from the value stored under
 * "orgName". The activity is the click listener for both buttons, and onClick either closes the
 * screen or opens IDAuthActivity again.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

/**
 * 身份认证结果界面
 */
public class IDAuthResultActivity extends BaseActivity {

    @Bind(R.id.btnAuthAgain)
    Button btnAuthAgain;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOrg)
    TextView tvOrg;
    protected KProgressHUD progressHud;

    public IDAuthResultActivity() {
        new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                switch (msg.what) {
                    case 0:
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtil.showText("网络故障");
                        } else {
                            ToastUtil.showText("无法连接服务器");
                        }
                        break;
                    case 1:
                        ToastUtil.showText("服务器出错,code:" + msg.arg1);
                        break;
                    case 2:
                        ToastUtil.showText("邀请成功");
                        break;
                    case 3:
                        ToastUtil.showText("邀请失败");
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that must contain ivBack, tvTitle, tvOrg and btnAuthAgain, since the
        // binder requires all four.
        return R.layout.activity_id_auth_result;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);
        btnAuthAgain.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("身份认证");
        // The empty default leaves the line blank when no organization name has been stored.
        tvOrg.setText(BaseApplication.getString("orgName", ""));
    }

    /**
     * Nothing to load here; the screen only uses the stored organization name.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnAuthAgain:
                // This screen is not finished, so going back from IDAuthActivity returns here.
                startActivity(new Intent(IDAuthResultActivity.this, IDAuthActivity.class));
                break;
        }
    }



}
