/*
 * Shows the registration-complete screen. initView reads the phone number and full domain name
 * from the starting intent, the login button closes every activity registered with AppManager and
 * opens Login with those two values, and the back icon finishes only this screen.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.manager.AppManager;

public class RegisterDoneActivity extends BaseActivity {


    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private String phoneNum;
    private String domainName;

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);

        btnLogin.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        tvTitle.setText("用户注册");

        // Both values come from RegisterActivity's success message; either is null if the intent
        // lacks it.
        phoneNum=getIntent().getStringExtra("phoneNum");
        domainName=getIntent().getStringExtra("domainName");

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_done;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnLogin:
                // Closes the registered screens, including RegisterActivity, before Login starts,
                // so back from Login does not return to the form.
                AppManager.getInstance().finishAllActivity();

                Intent intent=new Intent(this,Login.class);
                intent.putExtra("phoneNum",phoneNum);
                intent.putExtra("domainName",domainName);

                startActivity(intent);

                break;
            case R.id.ivBack:
                finish();
                break;
        }

    }

}
