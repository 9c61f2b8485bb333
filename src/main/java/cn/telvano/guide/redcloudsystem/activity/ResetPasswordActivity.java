/*
 * Lets a user set a new password after recovering an account. The two fields are trimmed, wrapped
 * in a request, serialized with Gson and posted as JSON to a per-user URL built from the "userId"
 * intent extra. The network callbacks only dismiss the progress HUD and post a numbered message.
 * The handler then shows toasts and, on success, finishes with result code 120.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.Complete;
import cn.telvano.guide.redcloudsystem.bean.FinishUserInfoRequest;
import cn.telvano.guide.redcloudsystem.bean.UserPassword;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 找回密码修改密码
 */
public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.change_password)
    AutoCompleteTextView changePwd;
    @Bind(R.id.change_password_confirm)
    AutoCompleteTextView changePwdConfirm;
    @Bind(R.id.btn_reset_pwd)
    Button resetPwd;

    /**
     * Created in initView, so a click before initView would find it null. postResetPwd shows it,
     * and every callback or catch path dismisses it.
     */
    protected KProgressHUD progressHud;
    private String userId;

    /**
     * Delivers on the looper of the thread that builds the activity. what 1 is code 1000, 2 is
     * code 2000, and 3 is any failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof String) {
                        ToastUtil.showText((String) msg.obj);

                    }
                    // Result 120 is set only for code 1000, so the caller can tell success apart
                    // from leaving through the cancel icon.
                    setResult(120);
                    finish();
                    break;
                case 2:
                    // Code 2000 shows the server's message but keeps the screen open, so the
                    // fields can be edited and sent again.
                    if (msg.obj instanceof String) {
                        ToastUtil.showText((String) msg.obj);

                    }
                    break;
                case 3:
                    // Every failure path sends what 3; the connectivity check only chooses which
                    // toast the user sees.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("未连接网络,请检查");

                    } else {
                        ToastUtil.showText("连接服务器失败");

                    }


                    break;

            }
        }
    };

    private String trimInputString(AutoCompleteTextView autoCompleteTextView) {
        //输入为空或全部为空格时返回null
        String getStr = autoCompleteTextView.getText().toString().trim();
        if (getStr.equals("")) {
            return null;
        }
        return getStr;
    }

    /**
     * Appends the id and a trailing "u" segment to the users endpoint. For uid "42" this gives
     * .../users/42/u, since File.separator is "/" on Android.
     */
    private String getUrl(String uid) {

        return "https://service.example/api/sys/users/" + uid + File.separator + "u";

    }

    private void setListeners() {
        cancel.setOnClickListener(this);
        resetPwd.setOnClickListener(this);
    }

    private void postResetPwd() {
        // Either value is null when its field is blank or holds only spaces, and both go into the
        // request as they are.
        final String strNewPwd = trimInputString(changePwd);
        String strRepeatPwd = trimInputString(changePwdConfirm);

        FinishUserInfoRequest finishUserInfoRequest = new FinishUserInfoRequest();
        UserPassword oUserEntity = new UserPassword(strNewPwd, strRepeatPwd);
        finishUserInfoRequest.setoUserEntity(oUserEntity);

        try {
            // Shown before serializing, so the outer catch, which dismisses it, covers Gson errors
            // as well as send errors.
            progressHud.show();

            final Gson gson = new Gson();
            String json = gson.toJson(finishUserInfoRequest);


            HttpClientHelper.postJson(getUrl(userId), json, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    e.printStackTrace();
                    progressHud.dismiss();
                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessage(message);

                }

                @Override
                public void onResponse(Call call, Response response) {
                    progressHud.dismiss();
                    try {
                        // Reading or parsing the body can throw; the catch below turns that into
                        // what 3.
                        String str = response.body().string();

                        Complete complete = gson.fromJson(str, Complete.class);

                        Message message = Message.obtain();
                        // Only codes 1000 and 2000 post a message. A null result or any other code
                        // ends with the HUD dismissed and nothing shown.
                        if ((complete != null) && (complete.code.equals("1000"))) {
                            message.what = 1;
                            message.obj = complete.msg;

                            handler.sendMessage(message);

                        } else if ((complete != null) && (complete.code.equals("2000"))) {
                            message.what = 2;
                            message.obj = complete.msg;
                            handler.sendMessage(message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progressHud.dismiss();
            Message message = Message.obtain();
            message.what = 3;
            handler.sendMessage(message);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        userId = getIntent().getStringExtra("userId");

        //初始化加载显示框
        KProgressHUD progressHud = KProgressHUD.create(this);

        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setCancellable(true);
        // The local variable of the same name shadows the field, so this assignment is what makes
        // the HUD reachable from postResetPwd.
        this.progressHud = progressHud;


        setListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_reset_pwd:

                postResetPwd();
                break;
        }
    }
}
