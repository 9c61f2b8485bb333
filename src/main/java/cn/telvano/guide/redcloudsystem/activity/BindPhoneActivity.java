/*
 * Links a WeChat login to an account through phone verification. onCreate keeps the WeChat
 * authorization values from the launching intent, the code buttons request an SMS or voice code
 * under a fresh validKey, and the bind button sends phone, code and that key to the login
 * endpoint. A successful login stores the user's profile and token in preferences, then posts the
 * WeChat values with the returned user id to the binding endpoint; binding success opens
 * MainActivity and calls AppManager.finishAllActivity. Network failures come back as Message codes
 * to handler, which dismisses the HUD, shows a toast and resets the code button.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Bundle;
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

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.Account;
import cn.telvano.guide.redcloudsystem.bean.AccountInfo;
import cn.telvano.guide.redcloudsystem.bean.StatusObject;
import cn.telvano.guide.redcloudsystem.bean.WXBindInfo;
import cn.telvano.guide.redcloudsystem.callback.WXBindInfoCallback;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.http.UrlConstants;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.CodeCountDownTimer;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Filled by the generated view binder when the layout is bound; they stay null before that and
     * after unbind.
     */
    @Bind(R.id.ivBack)                  ImageView       ivBack;
    @Bind(R.id.tvTitle)                 TextView        tvTitle;
    @Bind(R.id.phone_number)            EditText        phoneNumber;
    @Bind(R.id.check_code)              EditText        checkCode;
    @Bind(R.id.get_phone_check_code)    TextView        getPhoneCheckCode;
    @Bind(R.id.tvVoiceCode)             TextView        tvVoiceCode;
    @Bind(R.id.img_clear_phone_number)  ImageView       ivClearPhoneNum;
    @Bind(R.id.ivClearCode)             ImageView       ivClearCode;
    @Bind(R.id.ivStep)                  ImageView       ivStep;
    @Bind(R.id.btnBind)                 Button          btnBind;

    //进度指示器
    protected KProgressHUD progressHud;
    /**
     * Created in initView as a 60000 ms countdown ticking every 1000 ms that drives
     * getPhoneCheckCode; it is nulled in onDestroy, which is why every use checks for null.
     */
    private     CodeCountDownTimer  phoneCheckTimer;                 //验证码发送倒计时

    /**
     * A UUID with its dashes removed, i.e. 32 hex characters; it is replaced on each code request,
     * and the bind button sends whatever key is current, so the entered code must come from the
     * latest request.
     */
    private     String              validKey;       //UUID
    private     String              mobileNo;       //登录手机号

    private     String              scope;          //授权域
    private     Long                expiresIn;      //授权有效期
    private     String              openId;         //微信openId
    private     String              accessToken;    //授权ID
    private     String              refreshToken;   //刷新ID
    private     String              unionId;        //微信ID


    private     Gson                gson            = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取授权操作返回的数据
        openId       = getIntent().getStringExtra("openID");
        accessToken  = getIntent().getStringExtra("accessToken");
        refreshToken = getIntent().getStringExtra("refreshToken");
        unionId      = getIntent().getStringExtra("unionid");
        scope        = getIntent().getStringExtra("scope");
        // getLongExtra falls back to 0 when the extra is absent, so expiresIn is never null and
        // the binding form then sends "0"; the keys read here, including the mixed case of
        // "openID" and "unionid", must match what the sender put in the intent.
        expiresIn    = getIntent().getLongExtra("expiresIn", 0);
    }


    /**
     * Created during construction with no explicit Looper, so handleMessage runs on the thread
     * that built the activity, letting the network callbacks reach views through it. Codes: 1 a
     * transport or HTTP failure, 4 a code request refused, 5 a progress notice, 6 a failed login.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every code, including replies to code requests where no HUD was shown;
            // the null check covers the case where the bind button was never pressed.
            if (progressHud != null) {
                progressHud.dismiss();
            }
            switch (msg.what) {
                case 1: //请求失败
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("网络故障");
                    } else {
                        ToastUtil.showText("服务器故障");
                    }
                    if (phoneCheckTimer != null) {
                        // cancel stops the ticks, and onFinish is then called directly so the
                        // countdown's end handling runs at once instead of after the full 60
                        // seconds.
                        phoneCheckTimer.cancel();
                        phoneCheckTimer.onFinish();//主动调用
                    }
                    break;
                case 5:
                    ToastUtil.showText("请求成功，请稍候");
                    break;
                case 4: //短信验证码请求未成功
                    ToastUtil.showText((String) msg.obj);
                    if (phoneCheckTimer != null) {
                        phoneCheckTimer.cancel();
                        phoneCheckTimer.onFinish();//主动调用
                    }
                    break;

                case 6: //登录未成功
                    ToastUtil.showText("" + msg.obj);
                    if (phoneCheckTimer != null) {
                        // Here onFinish is not called; the three lines below restore the button's
                        // text, clickability and background by hand.
                        phoneCheckTimer.cancel();
                    }
                    getPhoneCheckCode.setText("获取验证码");
                    getPhoneCheckCode.setClickable(true);
                    getPhoneCheckCode.setBackgroundResource(R.drawable.button_selector);
                    break;
            }
        }
    };


    /**
     * 绑定微信账号
     * @param openData  微信openId
     * @param accessToken 授权token
     * @param userId userId
     */
    private void bindWechatAccount(String openData, String accessToken, String userId) {

        // Only openid, accessToken and userId come from the parameters; refreshToken, expiresIn,
        // scope and unionid are read from the fields set in onCreate.
        HashMap<String, String> data = new HashMap<>();
        data.put("openid", openData);
        data.put("accessToken", accessToken);
        data.put("userId", userId);
        data.put("refreshToken", refreshToken);
        data.put("expiresIn", String.valueOf(expiresIn));
        data.put("scope", scope);
        data.put("unionid", unionId);

        String url = "https://server.example/api/wechat/binding";

        HttpClientHelper.postForm(url, data, new WXBindInfoCallback() {
            @Override
            public void onResponse(WXBindInfo wxBindInfo, int id) {

                // The HUD shown by the bind button stays up through login and binding and is
                // dismissed here.
                if (progressHud != null) {
                    progressHud.dismiss();
                }

                // Only code "1000" counts as success; a null result toasts a generic failure, any
                // other code toasts the server's msg.
                if (wxBindInfo != null && "1000".equals(wxBindInfo.code)) {
                    //绑定成功
                    Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                    // MainActivity is started first, then finishAllActivity closes the activities
                    // registered with AppManager, this one included since initView added it.
                    startActivity(intent);
                    AppManager.getInstance().finishAllActivity();

                } else {
                    if (wxBindInfo == null) {
                        ToastUtil.showText("绑定账号失败");
                    } else {
                        ToastUtil.showText("" + wxBindInfo.msg);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showText("绑定账号失败");
                if (progressHud != null) {
                    progressHud.dismiss();
                }
            }
        });
    }


    /**
     * 请求短信验证码
     * @param phoneNumber   手机号
     * @param uuId          UUID
     */
    public void requestSmsCode(String phoneNumber,String uuId){

        // Phone number and key are appended as path segments; the same key must later be sent as
        // validKey together with the code.
        String url = "https://server.example/api/public/jcaptcha/msg/" + phoneNumber + "/" + uuId;
        HttpClientHelper.getWithoutCache(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 200 reply is parsed, but only a refusal is reported; on success no message is
                // sent and the countdown keeps running.
                if (response.code() == 200) {
                    String json = response.body().string();
                    StatusObject statusObject = gson.fromJson(json, StatusObject.class);
                    if (statusObject == null || !"1000".equals(statusObject.code)) {
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = statusObject == null ? "服务器故障" : statusObject.msg;
                        handler.sendMessage(message);
                    }
                } else {
                    // Non-200 bodies are closed unread so the connection is released before the
                    // failure is reported as code 1.
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }


    /**
     * 验证码登陆
     */
    public void verifyCodeAndLogin(String checkCode, String uuId, final String mobileNo) {

        // Sent as a JSON object with validCode, validKey and mobileNo; uuId must be the key used
        // for the code request that delivered checkCode.
        Map<String, String> codeLoginMap = new HashMap<>();
        codeLoginMap.put("validCode", checkCode);
        codeLoginMap.put("validKey", uuId);
        codeLoginMap.put("mobileNo", mobileNo);
        String url = UrlConstants.MOBILE_URL;

        HttpClientHelper.postJson(url, gson.toJson(codeLoginMap), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Message message = Message.obtain();
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        String json = response.body().string();
                        Account account = gson.fromJson(json, Account.class);
                        if (account != null && account.code.equals("1000")) {
                            // On success the token is in result and the user details in
                            // claims.user; a missing user or token is reported as failure code 6
                            // with account.msg.
                            String token = account.result;
                            AccountInfo accountInfo = account.claims;
                            if (accountInfo != null && accountInfo.user != null) {
                                int userType = accountInfo.user.getUserType();
                                // Every value below is written to preferences before the token is
                                // checked, so a reply without a token still leaves the profile
                                // stored.
                                BaseApplication.putInt("isTrialPoints", accountInfo.user.getIsTrialPoints());
                                // Only the first authority is kept; a null or empty list leaves
                                // any earlier stored value in place.
                                if (accountInfo.user.getAuthorities() != null && accountInfo.user.getAuthorities().size() > 0) {
                                    BaseApplication.putString("userauthority", accountInfo.user.getAuthorities().get(0).authority);
                                }
                                String sub = accountInfo.sub;
                                String password = accountInfo.user.getPassword();
                                String id = accountInfo.user.getId();
                                String isRepeat = accountInfo.user.getIsRepeat();
                                String areaId = accountInfo.user.getAreaId();
                                String areaCode = accountInfo.user.getAreaCode();
                                String areaLevel = accountInfo.user.getAreaLvl();
                                String orgId = accountInfo.user.getOrgId();
                                String orgName = accountInfo.user.getOrgName();
                                String orgType = accountInfo.user.getOrgType();
                                String orgbaseId = accountInfo.user.getOrgBaseId();
                                String isadmin = accountInfo.user.getIsAdmin();
                                String nickname = accountInfo.user.getNickName();//昵称
                                int isPublic   =  accountInfo.user.getIsPublic();
                                String status = accountInfo.user.getStatus();
                                String areaName =  accountInfo.user.getAreaName();
                                BaseApplication.putInt("isPublic", isPublic);
                                BaseApplication.putString("accountName", sub);
                                BaseApplication.putString("sub", sub);
                                BaseApplication.putInt("userType", userType);
                                BaseApplication.putString("isAdmin", isadmin);
                                // A null password is stored as null; otherwise the value is "__"
                                // followed by AesHexUtil.encryptToHex of it, the same prefix used
                                // for the token.
                                BaseApplication.putString("password", password == null ? null : "__" + AesHexUtil.encryptToHex(password));
                                BaseApplication.putString("userId", id);
                                BaseApplication.putString("isRepeat", isRepeat);
                                // The area values are written twice, under base-prefixed keys and
                                // plain keys, so both sets are equal right after login.
                                BaseApplication.putString("baseareaId",areaId);
                                BaseApplication.putString("baseareaCode",areaCode);
                                BaseApplication.putString("baseareaName",areaName);
                                BaseApplication.putString("baseareaLevel",areaLevel);
                                BaseApplication.putString("areaId",areaId);
                                BaseApplication.putString("areaCode",areaCode);
                                BaseApplication.putString("areaName",areaName);
                                BaseApplication.putString("areaLevel",areaLevel);
                                BaseApplication.putString("orgId",orgId);
                                BaseApplication.putString("orgName",orgName);
                                BaseApplication.putString("orgbaseId",orgbaseId);
                                BaseApplication.putString("orgtype",orgType);
                                BaseApplication.putString("nickName",nickname);
                                BaseApplication.putString("userstatus",status);
                                BaseApplication.putString("mobilephone", mobileNo);
                                //有部门名称即视为已认证
                                if (!TextUtils.isEmpty(orgName)) {
                                    // This only ever writes true; an empty or null orgName leaves
                                    // whatever value was stored before.
                                    BaseApplication.putBoolean("authenticated", true);
                                }

                                if (token != null) {
                                    BaseApplication.putString("completedata", accountInfo.user.getIsComplete());
                                    AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex(token));
                                    // Binding runs straight from this callback with the new user
                                    // id; the HUD stays up until the binding reply dismisses it.
                                    bindWechatAccount(openId, accessToken, id);

                                } else {
                                    message.what = 6;
                                    message.obj = account.msg;
                                    handler.sendMessage(message);
                                }
                            } else {
                                message.what = 6;
                                message.obj = account.msg;
                                handler.sendMessage(message);
                            }
                        } else {
                            message.what = 6;
                            // A parsed reply with a code other than "1000" reports its msg; an
                            // unparsable 200 reply reports "登录失败,code:200".
                            message.obj = account != null ? account.msg : "登录失败,code:" + responseCode;
                            handler.sendMessage(message);
                        }
                    } else if (responseCode == 401) {
                        message.what = 6;
                        // 401 and 403 get their own texts, e.g. "没有权限,code:401"; every other
                        // status falls to the generic text with its code.
                        message.obj = "没有权限,code:" + responseCode;
                        handler.sendMessage(message);
                    } else if (responseCode == 403) {
                        message.what = 6;
                        message.obj = "禁止访问,code:" + responseCode;
                        handler.sendMessage(message);
                    } else {
                        message.what = 6;
                        message.obj = "登录失败,code:" + responseCode;
                        handler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                } finally {
                    // Runs on every path, including after a read failure, so each response body
                    // gets closed.
                    response.body().close();
                }
            }
        });
    }


    /**
     * 请求语音验证码
     * @param phoneNumber   手机号
     * @param uuId          UUID
     */
    private void requestVoiceCode(String phoneNumber, String uuId) {
        // Same path layout as the SMS request, under UrlConstants.CAPTCHA_VOICE_URL; no countdown
        // is started for voice codes.
        String url = UrlConstants.CAPTCHA_VOICE_URL + phoneNumber + "/" + uuId;

        HttpClientHelper.getWithoutCache(url, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is closed unread, so only a transport failure is reported; an HTTP
                // error or refusal shows nothing.
                response.body().close();
            }
        });
    }


    /**
     * Registers the activity with AppManager so finishAllActivity can close it, wires the bind,
     * back and two code buttons to onClick, attaches a clear icon to each input, and creates the
     * 60-second countdown bound to the code button.
     */
    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);

        tvTitle.setText("绑定手机号");

        btnBind.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        getPhoneCheckCode.setOnClickListener(this);
        tvVoiceCode.setOnClickListener(this);

        // 手机号清除按钮
        ClearButtonHelper.attach(phoneNumber, ivClearPhoneNum);

        // 验证码清除按钮
        ClearButtonHelper.attach(checkCode, ivClearCode);

        //初始化定时器
        phoneCheckTimer = new CodeCountDownTimer(60000, 1000, getPhoneCheckCode);
    }

    @Override
    public void initData() {
        // Gives validKey a value before any code request, so a login attempted without requesting
        // a code still sends a key.
        validKey = UUID.randomUUID().toString().replaceAll("-", "");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.putString("wxcode", "");
        // The timer is cancelled so it stops updating the button after destroy, and nulled so late
        // handler messages skip it.
        if(phoneCheckTimer!=null){
            phoneCheckTimer.cancel();
            phoneCheckTimer =null;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.get_phone_check_code:

                //获取手机号和本地鉴权码
                mobileNo    = phoneNumber.getText().toString();

                // 进行短信验证码请求
                boolean phoneNumberInputCheck = StringUtils2.isMobileNumber(mobileNo);
                if (phoneNumberInputCheck) {
                    // A new key replaces the old one on each request, and the countdown starts
                    // before the request so a failure reported through handler can stop it.
                    validKey    = UUID.randomUUID().toString().replaceAll("-", "");
                    phoneCheckTimer.start();
                    requestSmsCode(mobileNo, validKey);

                } else {
                    Toast.makeText(this, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvVoiceCode:
                //获取手机号和本地鉴权码
                mobileNo    = phoneNumber.getText().toString();

                //请求语音验证码
                boolean isPhoneValid = StringUtils2.isMobileNumber(mobileNo);
                if (isPhoneValid) {
                    // The voice path also replaces the key but starts no countdown, so the SMS
                    // button stays usable meanwhile.
                    validKey    = UUID.randomUUID().toString().replaceAll("-", "");
                    requestVoiceCode(mobileNo, validKey);

                } else {
                    Toast.makeText(this, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnBind:
                // 登录按钮
                mobileNo         = phoneNumber.getText().toString();
                String checkCodeStr   = checkCode.getText().toString();

                // Checks run in order: phone number first, then the code, which must have at least
                // 4 characters, so "123" is rejected while "1234" passes.
                if (!StringUtils2.isMobileNumber(mobileNo)) {
                    Toast.makeText(this, "手机号输入有误，请重新输入", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(checkCodeStr) || checkCodeStr.length() < 4) {
                    //验证码至少为4位
                    Toast.makeText(this, "验证码输入有误", Toast.LENGTH_SHORT).show();

                } else {
                    KProgressHUD hud = KProgressHUD.create(this);
                    hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    hud.show();
                    // The HUD is kept in progressHud so handler and the login and binding
                    // callbacks can dismiss it; the login then uses the current validKey.
                    progressHud = hud;
                    //进行验证码登陆和绑定
                    verifyCodeAndLogin(checkCodeStr, validKey, mobileNo);
                }
                break;

            default:
                break;
        }
    }
}
