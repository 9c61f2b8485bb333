/*
 * Drives username, password and image-captcha login on top of LoginParentActivity. initView wires
 * the views and prefills the last username, and initData takes a fresh timestamp and fetches the
 * captcha for it. The login button validates the three fields, then hands them to the inherited
 * login call with type 1. The timestamp field belongs to the parent and is shared with it, so the
 * captcha on screen and the later login request carry the same value.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;

/**
 * 用户名密码登录界面
 *
 */
public class LoginByUserNameActivity extends LoginParentActivity {

    /**
     * These fields must stay non-private because the ViewBinder assigns them directly.
     */
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivCode)
    ImageView ivCode;
    @Bind(R.id.ivClearUsername)
    ImageView ivClearUsername;
    @Bind(R.id.ivClearPassword)
    ImageView ivClearPassword;
    @Bind(R.id.ivClearCode)
    ImageView ivClearCode;
    //用户名
    @Bind(R.id.etUserName)
    AutoCompleteTextView etUserName;
    //密码
    @Bind(R.id.etPassword)
    AutoCompleteTextView etPassword;
    //验证码
    @Bind(R.id.etCode)
    AutoCompleteTextView etCode;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.tvTip)
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_username;
    }

    @Override
    public void initView() {
        // super.initView must run first, because it creates the progress dialog that login shows.
        super.initView();
        // Registering with AppManager gives the parent's navigateToMain a way to finish this
        // screen after login.
        AppManager.getInstance().addActivity(this);
        setHostActivity(this);
        tvTitle.setText("用户名登录");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        //清除按钮使用
        ClearButtonHelper.attach(etUserName, ivClearUsername);
        ClearButtonHelper.attach(etPassword, ivClearPassword);
        ClearButtonHelper.attach(etCode, ivClearCode);

        // Prefills the username saved by the last login attempt, or leaves the field empty when
        // none was saved.
        etUserName.setText(BaseApplication.getString("loginusername", ""));

    }

    @Override
    public void initData() {
        timestamp = System.currentTimeMillis();
        loadCaptcha(ivCode, timestamp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 120 the password and code are cleared and a captcha is fetched again
        // for the existing timestamp, not a new one.
        if (requestCode == 120) {
            etPassword.setText(null);
            etCode.setText(null);
            loadCaptcha(ivCode, timestamp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCode:
                timestamp = System.currentTimeMillis();
                loadCaptcha(ivCode, timestamp);
                break;
            case R.id.btnLogin: //登录
                String username = etUserName.getText().toString();
                String password = etPassword.getText().toString();
                String vcode = etCode.getText().toString();

                // Username and password are checked before the code, so with all three blank the
                // tip shows only the username/password message.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    tvTip.setText("用户名或密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(vcode)) {
                    tvTip.setText("验证码不能为空");
                    return;
                }
                tvTip.setText("");
                // The username is saved before the server answers, so even a rejected attempt
                // prefills it next time.
                BaseApplication.putString("loginusername", username);
                login(1, username, password, vcode, timestamp, null, null, null);


                break;
            default:
                break;
        }
    }

}
