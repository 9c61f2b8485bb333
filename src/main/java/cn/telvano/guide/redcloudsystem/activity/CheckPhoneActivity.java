/*
 * Runs the first step of registration or account recovery: the user enters a mobile number, asks
 * for an SMS or voice verification code, and submits the code for checking. Each request goes
 * through HttpClientHelper with an OkHttp callback. The callbacks only post numbered messages to
 * handler, which does all toasts, timer resets and navigation. sessionId is regenerated on every
 * code request and sent with the check, so a check uses the key of the latest request. type comes
 * from the intent (1 register, 2 recovery) and selects the server path, the screen text and where
 * a passed check leads.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.OrgDomainResponse;
import cn.telvano.guide.redcloudsystem.bean.StatusObject;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.DialogUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.util.CodeCountDownTimer;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CheckPhoneActivity extends BaseActivity {
    /**
     * 步骤：1-注册 2-账号找回
     */
    private int type = 1;
    /**
     * One Gson instance parses every response and serializes the check request body.
     */
    private Gson gson = new Gson();

    @Bind(R.id.img_back)
    ImageView ivBack;
    @Bind(R.id.txt_title)
    TextView tvTitle;

    @Bind(R.id.ivStep)
    ImageView ivStep;

    @Bind(R.id.tvTips)
    TextView tvTips;

    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.check_code)
    EditText checkCode;

    @Bind(R.id.get_phone_check_code)
    TextView getPhoneCheckCode;

    @Bind(R.id.tvVoiceCode)
    TextView tvVoiceCode;

    @Bind(R.id.img_clear_phone_number)
    ImageView ivClearPhoneNum;
    @Bind(R.id.ivClearCode)
    ImageView ivClearCode;

    @Bind(R.id.btnNext)
    Button btnNext;

    /**
     * Read from the input field on each click. The value handed to the next screen is whatever the
     * field held at the last click, since the callbacks don't carry it.
     */
    private String phoneNum;
    /**
     * A UUID with its dashes removed, 32 hex characters. It is sent as a path segment of code
     * requests and as the key field of the check.
     */
    private String sessionId;
    /**
     * Created in initViews and nulled in onDestroy. handler tests it for null because a reply can
     * arrive after the activity is destroyed.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Written by checkMsgCode's callback just before it posts message 2; read by handler case 2 to
     * build the account list.
     */
    private ArrayList<OrgDomainResponse.OrgDomainName> orgDomainNames;

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Message values: 1
     * transport or non-200 failure, 2 check passed, 3 check rejected, 4 code request rejected, 5
     * voice request accepted, 6 SMS request answered with code 2002.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A failed call alone can't tell a lost connection from a server fault, so
                    // NetworkUtils picks the toast text.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("网络故障");
                    } else {
                        ToastUtil.showText("服务器故障");
                    }
                    // cancel stops the remaining ticks and onFinish is then called directly, so
                    // whatever the timer does at the end of a full countdown happens now.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    break;
                case 2:
                    // Registration needs no server data beyond the number, so it moves on at once.
                    if (type == 1) {
                        Intent intent = new Intent(CheckPhoneActivity.this, RegisterActivity.class);
                        intent.putExtra("phoneNum", phoneNum);
                        startActivity(intent);
                    } else if (type == 2) {
                        // An absent or empty result list shows the server's msg instead of opening
                        // the recovery screen.
                        if (orgDomainNames != null && orgDomainNames.size() > 0) {
                            Intent intent = new Intent(CheckPhoneActivity.this, RetrieveAcountActivity.class);
                            // accounts has one entry per result, in the same order. For example,
                            // isAdmin 1 with orgDomainName d gives "d", while fullName f with d
                            // and any other isAdmin gives "f.d".
                            String[] accounts = new String[orgDomainNames.size()];
                            for (int i = 0; i < orgDomainNames.size(); i++) {
                                if (orgDomainNames.get(i).isAdmin == 1) {
                                    // 管理员账号: orgDomainName
                                    accounts[i] = orgDomainNames.get(i).orgDomainName;
                                } else {
                                    // 其他账号: fullName.orgDomainName
                                    accounts[i] = orgDomainNames.get(i).fullName + "." + orgDomainNames.get(i).orgDomainName;
                                }
                            }
                            intent.putExtra("phoneNum", phoneNum);
                            intent.putExtra("accounts", accounts);
                            startActivity(intent);
                        } else {
                            ToastUtil.showText((String) msg.obj);
                        }
                    }
                    break;
                // Cases 3 and 4 behave the same: show the server's msg and reset the countdown.
                case 3:
                    ToastUtil.showText((String) msg.obj);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    break;
                case 4:
                    ToastUtil.showText((String) msg.obj);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    break;
                // Only requestVoiceCode posts 5; an SMS request answered with "1000" posts no
                // message at all.
                case 5:
                    ToastUtil.showText("请求成功，请稍候");
                    break;
                case 6:// 返回码 2002
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    // The dialog is skipped once the activity is finishing, since its window may
                    // already be going away.
                    if (!isFinishing()) {
                        DialogUtil.createConfirmCancelDialog(CheckPhoneActivity.this, (String) msg.obj, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming switches this screen to registration, so title, step
                                // image and all later requests use type 1. The cancel listener is
                                // empty, so that button just closes the dialog.
                                type = 1;
                                updateStepUi();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    public void initViews() {
        AppManager.getInstance().addActivity(this);
        // type defaults to 1 when the intent has no extra. Any value other than 1 or 2 leaves
        // updateStepUi without effect and makes handler case 2 do nothing.
        type = getIntent().getIntExtra("type", 1);
        // The activity is the click listener for all four views; onClick dispatches by view id.
        btnNext.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        getPhoneCheckCode.setOnClickListener(this);
        tvVoiceCode.setOnClickListener(this);

        ClearButtonHelper.attach(phoneNumber, ivClearPhoneNum);
        ClearButtonHelper.attach(checkCode, ivClearCode);
        updateStepUi();
        // 60000 ms in 1000 ms ticks, that is 60 ticks, tied to the SMS button. It needs
        // getPhoneCheckCode, so it is built after the views are bound.
        countDownTimer = new CodeCountDownTimer(60000L, 1000L, getPhoneCheckCode);
    }

    @Override
    public void initData() {
        // Gives sessionId a starting value; each code request replaces it.
        sessionId = UUID.randomUUID().toString().replaceAll("-", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the SMS path starts the countdown, before the request is sent. The voice path
            // leaves the timer alone.
            case R.id.get_phone_check_code:
                phoneNum = phoneNumber.getText().toString();
                if (StringUtils2.isMobileNumber(phoneNum)) {
                    // Each request gets a fresh key. btnNext sends whatever key is current, so the
                    // check always carries the key of the most recent request, SMS or voice.
                    sessionId = UUID.randomUUID().toString().replaceAll("-", "");
                    countDownTimer.start();
                    requestMsgCode(phoneNum, sessionId, type);
                } else {
                    Toast.makeText(this, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvVoiceCode:
                phoneNum = phoneNumber.getText().toString();
                if (StringUtils2.isMobileNumber(phoneNum)) {
                    sessionId = UUID.randomUUID().toString().replaceAll("-", "");
                    requestVoiceCode(phoneNum, sessionId, type);
                } else {
                    Toast.makeText(this, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btnNext:
                phoneNum = phoneNumber.getText().toString();
                // The number is validated again because the field may have been edited since the
                // code was requested.
                if (!StringUtils2.isMobileNumber(phoneNum)) {
                    Toast.makeText(this, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any code of 4 or more characters is sent. For example, "123" is rejected locally
                // and "1234" goes to checkMsgCode.
                if (!TextUtils.isEmpty(checkCode.getText().toString()) && checkCode.getText().toString().length() >= 4) {
                    checkMsgCode(phoneNum, sessionId, type, checkCode.getText().toString());
                } else {
                    Toast.makeText(this, "验证码输入有误", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    // 请求发送语音验证码
    private void requestVoiceCode(String mobile, String sessionId, int type) {
        // The path segments are mobile, key and type in that order. %d formats type as a decimal
        // integer.
        String msgUrl = "https://api.registry.example/api/public/reginfo/voice/%s/%s/%d";
        HttpClientHelper.getWithoutCache(String.format(msgUrl, mobile, sessionId, type), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is parsed. string() reads the body and closes it, so only the
                // other branch closes the body itself before reporting the failure as message 1.
                if (response.code() == 200) {
                    String json = response.body().string();
                    LogUtil.logPair(getClass().getName(), json);

                    StatusObject status = gson.fromJson(json, StatusObject.class);
                    // Only "1000" counts as accepted. Any other code passes the server's msg on as
                    // message 4.
                    if ("1000".equals(status.code)) {
                        handler.sendEmptyMessage(5);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.obj = status.msg;
                        handler.sendMessage(msg);
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 更新步骤界面
     */
    private void updateStepUi() {
        // Called from initViews and from the 2002 dialog. For type 2 it sets only the image and
        // title and leaves tvTips as the layout has it.
        if (type == 1) {
            ivStep.setImageResource(R.mipmap.register_step_1);
            tvTitle.setText("用户注册");
            tvTips.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ivStep.setImageResource(R.mipmap.account_retreive_step_1);
            tvTitle.setText("账号找回");
        }
    }

    /**
     * 1 获取 短信验证码
     *
     * @param phone     手机号
     * @param sessionId 随机uuid码
     * @param type      步骤
     */
    public void requestMsgCode(String phone, String sessionId, int type) {
        // Same segment order as the voice request: mobile, key, type.
        String msgUrl = "https://api.registry.example/api/public/reginfo/msg/%s/%s/%d";

        HttpClientHelper.getWithoutCache(String.format(msgUrl, phone, sessionId, type), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String json = response.body().string();
                    StatusObject status = gson.fromJson(json, StatusObject.class);

                    // A "1000" reply posts nothing and leaves the countdown running. "2002"
                    // becomes message 6, whose dialog offers to switch to registration; any other
                    // code becomes message 4.
                    if (!"1000".equals(status.code)) {
                        if ("2002".equals(status.code)) {
                            Message msg = Message.obtain();
                            msg.what = 6;
                            msg.obj = status.msg;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = status.msg;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 2 校验短信验证码
     *
     * @param phone     手机号
     * @param sessionId 随机uuid码
     * @param type      步骤  1-注册，2-账号找回
     * @param msgCode   短信验证码
     */
    public void checkMsgCode(String phone, String sessionId, int type, String msgCode) {
        String msgUrl = "https://api.registry.example/api/public/check/reginfo/msgcode";
        // The body is a JSON object of four string fields, with type turned into text, for example
        // type 2 with code 1234 gives "type":"2" and "msgCode":"1234".
        Map<String, String> arg = new HashMap<>();
        arg.put("mobile", phone);
        arg.put("key", sessionId);
        arg.put("type", String.valueOf(type));
        arg.put("msgCode", msgCode);

        HttpClientHelper.postJson(msgUrl, gson.toJson(arg), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String json = response.body().string();
                    LogUtil.logPair(getClass().getName(), json);

                    // Both types parse the reply as OrgDomainResponse; only recovery later reads
                    // result.
                    OrgDomainResponse object = gson.fromJson(json, OrgDomainResponse.class);
                    if ("1000".equals(object.code)) {
                        // Stored before the message is sent, so handler already sees the list when
                        // it handles message 2. An empty list is stored too, and case 2 decides
                        // what to do with it.
                        orgDomainNames = object.result;
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = object.msg;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = object.msg;
                        handler.sendMessage(message);
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks on a destroyed screen. Nulling makes handler's null
        // checks skip the timer for replies that arrive later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
