/*
 * Lets a signed-in user set a new password after proving control of their bound mobile number with
 * an SMS code. initView shows a spinner and asks the server for the user's mobile. The send-code
 * button requests an SMS for that number. The OK button checks the inputs locally, then verifyCode
 * checks the code, and only a passed check leads the handler to call modifyPassword. The network
 * callbacks never touch views; they post numbered messages to the handler, which updates the
 * screen. mobile, the typed passwords and the code are kept in fields between these steps.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.ModifyPasswordRequest;
import cn.telvano.guide.redcloudsystem.bean.MsgConfirmResponse;
import cn.telvano.guide.redcloudsystem.bean.UserInfoResponse;
import cn.telvano.guide.redcloudsystem.bean.UserPassword;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends LoginParentActivity {


    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivClearPassword)
    ImageView ivClearPassword;
    @Bind(R.id.ivClearConfirmPassword)
    ImageView ivClearConfirmPassword;
    @Bind(R.id.ivClearCode)
    ImageView ivClearCode;
    @Bind(R.id.etNewPassword)
    AutoCompleteTextView etNewPassword;
    @Bind(R.id.etNewPasswordAgain)
    AutoCompleteTextView etNewPasswordAgain;
    @Bind(R.id.etCode)
    AutoCompleteTextView etCode;
    @Bind(R.id.btnCode)
    Button btnCode;
    @Bind(R.id.btnOK)
    Button btnOK;
    @Bind(R.id.tvTip)
    TextView tvTip;

    /**
     * Created in initView before loadMobile runs, because loadMobile shows it at once; the handler
     * dismisses it on every message.
     */
    protected KProgressHUD loadingHud;
    /**
     * Stays null until loadMobile succeeds; it is used both in the SMS request and in the
     * verification URL.
     */
    private String mobile;
    /**
     * These fields hold the values typed when OK was pressed, so verifyCode and the later handler
     * step use exactly what passed the local checks.
     */
    private String newPassword;
    private String confirmPassword;
    private String code;
    /**
     * One Gson instance parses all three responses and writes the change request.
     */
    private Gson gson = new Gson();

    /**
     * 验证验证码
     */
    public void verifyCode() {
        // The URL carries the mobile, the typed code and the timestamp stored when the code was
        // requested, so the check refers to that SMS. A server code of "1000" posts 3, which goes
        // on to change the password. Any other code, a non-200 status or a parse exception posts
        // 4.
        String url = "https://service.example/api/sys/users/mobiles/" + mobile + "/confirm/" + code +
                "/key/" + timestamp;
        HttpClientHelper.getWithoutCache(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure only shows the cannot-reach-server toast (0), and the
                // password is left unchanged.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == 200) {
                        String body = response.body().string();
                        MsgConfirmResponse msg = gson.fromJson(body, MsgConfirmResponse.class);
                        if (msg != null && "1000".equals(msg.code)) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                } finally {
                    // Closed in finally so the body is released on success, mismatch and
                    // exceptions alike.
                    response.body().close();
                }
            }
        });
    }

    /**
     * 通过用户ID获取绑定的手机号
     */
    public void loadMobile(String id) {
        loadingHud.show();
        HttpClientHelper.getWithoutCache("https://service.example/api/sys/users/" + id + "/r", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    if (response.code() == 200) {
                        String body = response.body().string();
                        UserInfoResponse userInfo = gson.fromJson(body, UserInfoResponse.class);

                        // If the body parses to null, reading userInfo.code throws; the catch
                        // below then posts 2 like any other failure.
                        if ("1000".equals(userInfo.code) && userInfo.result != null) {
                            mobile = userInfo.result.getMobile();
                            // Message 1 is posted even when the mobile is empty or the text
                            // "null"; the handler checks for that case.
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        handler.sendEmptyMessage(2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    /**
     * 修改密码请求
     */
    public void modifyPassword(String userId, String newPassword, String confirmPassword) {
        // The new password and its confirmation are nested under oUserEntity in the JSON body,
        // which is posted to the update address for userId.
        ModifyPasswordRequest modifyRequest = new ModifyPasswordRequest();
        UserPassword oUserEntity = new UserPassword();
        oUserEntity.confirmPassword = confirmPassword;
        oUserEntity.password = newPassword;
        modifyRequest.oUserEntity = oUserEntity;
        String json = gson.toJson(modifyRequest);

        String url = "https://service.example/api/sys/users/" + userId + "/u";
        HttpClientHelper.postJson(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    if (response.code() == 200) {
                        body = response.body().string();

                        UserInfoResponse userInfo = gson.fromJson(body, UserInfoResponse.class);

                        // Only the result code "1000" counts as success (5); any other code, a
                        // non-200 status or an exception gives 6.
                        if ("1000".equals(userInfo.code)) {
                            handler.sendEmptyMessage(5);
                        } else {
                            handler.sendEmptyMessage(6);
                        }
                    } else {
                        handler.sendEmptyMessage(6);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(6);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    /**
     * Built with no Looper argument in a field initializer, so it runs on the thread that creates
     * the activity, and all view changes happen here rather than in the network callbacks. It
     * overrides dispatchMessage, so every message, whatever its code, first dismisses the spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (loadingHud != null) {
                loadingHud.dismiss();
            }
            switch (msg.what) {
                case 0: //网络异常
                    Toast.makeText(ModifyPasswordActivity.this, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // An empty mobile or the literal text "null" means no phone is bound. The
                    // buttons and all three inputs are then disabled, so no change can be
                    // attempted from this screen.
                    if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                        tvTip.setText("未绑定手机号，如需修改密码，请于PC端修改");
                        btnCode.setEnabled(false);
                        btnOK.setEnabled(false);
                        etCode.setFocusable(false);
                        etCode.setFocusableInTouchMode(false);
                        etNewPassword.setFocusable(false);
                        etNewPassword.setFocusableInTouchMode(false);
                        etNewPasswordAgain.setFocusable(false);
                        etNewPasswordAgain.setFocusableInTouchMode(false);
                    }
                    break;
                // A failed lookup locks the form the same way as case 1, but reports it with a
                // toast instead of the tip line.
                case 2:
                    Toast.makeText(ModifyPasswordActivity.this, "未绑定手机号，如需修改密码，请于PC端修改", Toast.LENGTH_SHORT).show();
                    btnCode.setEnabled(false);
                    btnOK.setEnabled(false);
                    etCode.setFocusable(false);
                    etCode.setFocusableInTouchMode(false);
                    etNewPassword.setFocusable(false);
                    etNewPassword.setFocusableInTouchMode(false);
                    etNewPasswordAgain.setFocusable(false);
                    etNewPasswordAgain.setFocusableInTouchMode(false);
                    break;
                case 3:
                    // The user id comes from stored app settings, with "" as the default. The
                    // passwords are the ones saved when OK was pressed.
                    String userId = BaseApplication.getString("userId", "");
                    modifyPassword(userId, newPassword, confirmPassword);
                    break;
                case 4:
                    Toast.makeText(ModifyPasswordActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(ModifyPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only after the server confirms the change.
                    ModifyPasswordActivity.this.finish();
                    break;
                case 6:
                    Toast.makeText(ModifyPasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }

    };

    @Override
    public void initView() {
        tvTitle.setText("修改密码");
        setHostActivity(this);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        btnOK.setOnClickListener(this);


        // Must exist before loadMobile below calls show on it.
        loadingHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        // An empty stored userId still sends the request; any failure ends in message 2 or 0, so
        // the screen never waits without feedback.
        loadMobile(BaseApplication.getString("userId", ""));
        ClearButtonHelper.attach(etNewPassword, ivClearPassword);
        ClearButtonHelper.attach(etNewPasswordAgain, ivClearConfirmPassword);
        ClearButtonHelper.attach(etCode, ivClearCode);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_modify;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Hides the soft keyboard before closing so it does not stay open after this
                // screen is gone.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
            case R.id.btnCode:
                // A new timestamp is stored on each send, so verifyCode later sends the same value
                // as the latest SMS request.
                timestamp = System.currentTimeMillis();
                sendSmsCode(btnCode, mobile, timestamp);
                break;
            case R.id.btnOK:
                // Old tip text is cleared first. The checks run in order (password format,
                // matching confirmation, non-empty code), and each returns early with its own
                // message, so only the first failing rule is shown.
                tvTip.setText("");
                newPassword = etNewPassword.getText().toString();

                if (!StringUtils2.isValidPassword(newPassword)) {
                    tvTip.setText("密码格式：6-20位字母与数字混合");
                    return;
                }
                confirmPassword = etNewPasswordAgain.getText().toString();
                if (!newPassword.equals(confirmPassword)) {
                    tvTip.setText("两次输入密码不一致");
                    return;
                }

                code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    tvTip.setText("验证码不能为空");
                    return;
                }

                // Passing the local checks only starts the server check; the password change
                // itself happens later, from handler message 3.
                verifyCode();

                break;
        }
    }
}
