/*
 * Runs the sign-in screen, with two routes: a phone number plus SMS check code, or WeChat
 * authorization. Login$$ViewBinder fills the view fields, and every click goes through onClick. On
 * the phone route, the number is validated and a code is requested, stamped with
 * lastCodeRequestTime. login later sends that same stamp. PhoneCodeTimer locks the resend button,
 * and mHandler reacts to the results of the code request. On the WeChat route, the WeChat app is
 * asked for authorization; onResume then picks up any code stored under "wxcode", and
 * requestWeChatLogin exchanges it, saves the profile to BaseApplication preferences, and either
 * registers the session or opens BindPhoneActivity.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.Account;
import cn.telvano.guide.redcloudsystem.bean.AccountInfo;
import cn.telvano.guide.redcloudsystem.bean.Authority;
import cn.telvano.guide.redcloudsystem.bean.JwtUser;
import cn.telvano.guide.redcloudsystem.callback.AccountCallback;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.http.UrlConstants;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class Login extends LoginParentActivity {

    // UI references.
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone_number)
    AutoCompleteTextView phoneNumber;
    @Bind(R.id.check_code)
    AutoCompleteTextView checkCode;
    @Bind(R.id.btn_login)
    Button login;
    @Bind(R.id.tvWXLogin)
    TextView tvWXLogin;
    @Bind(R.id.get_phone_check_code)
    TextView getPhoneCheckCode;
    @Bind(R.id.img_clear_phone_number)
    ImageView ivClearPhoneNum;
    @Bind(R.id.ivClearCode)
    ImageView ivClearCode;
    @Bind(R.id.domain_phone_number_prompt)
    TextView phoneNumberPrompt;

    @Bind(R.id.phone_check_code_voice_prompt)
    TextView textVoiceCheckCodePrompt;

    @Bind(R.id.tvPrivateLaw)
    TextView tvPrivateLaw;

    /**
     * Created once in initView with a 60-second span. mHandler cancels it and calls its onFinish
     * directly to unlock the resend button early.
     */
    private PhoneCodeTimer phoneCodeTimer;
    // The time stamp of last phone check code request
    private long lastCodeRequestTime;
    /**
     * Kept in a field so both callbacks of the WeChat login request can dismiss the spinner,
     * whichever one fires.
     */
    protected KProgressHUD weChatLoginHud;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    // Requesting a phone check code
    private void requestCheckCode() {
        // The stamp is refreshed before validation, so even a rejected attempt moves it. The same
        // value is later passed to sendSmsCode, to login, and into the voice-code URL, so all of
        // these carry a matching stamp until the next request.
        lastCodeRequestTime = System.currentTimeMillis();
        String phoneNum = phoneNumber.getText().toString().trim();
        // An empty number and a malformed number show different prompts. The prompt is hidden
        // again only once the number passes both checks.
        if (StringUtils2.isEmpty(phoneNum)) {
            phoneNumberPrompt.setVisibility(View.VISIBLE);
            phoneNumberPrompt.setText("手机号不可为空");
            return;
        }
        if (!StringUtils2.isMobileNumber(phoneNum)) {
            phoneNumberPrompt.setVisibility(View.VISIBLE);
            phoneNumberPrompt.setText("手机号格式不正确");
            return;
        } else {
            phoneNumberPrompt.setVisibility(View.INVISIBLE);
        }
        sendSmsCode(getPhoneCheckCode, phoneNum, lastCodeRequestTime);
    }

    private void setListeners() {
        getPhoneCheckCode.setOnClickListener(this);
        login.setOnClickListener(this);
        textVoiceCheckCodePrompt.setOnClickListener(this);
        // setFlags replaces all of the paint's flags with just the underline flag, which is why
        // anti-aliasing has to be switched back on in the next line.
        textVoiceCheckCodePrompt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textVoiceCheckCodePrompt.getPaint().setAntiAlias(true);
        tvWXLogin.setOnClickListener(this);
        tvPrivateLaw.setOnClickListener(this);
        // Pairs each input with its clear icon; both inputs and both icons come from the bound
        // fields.
        ClearButtonHelper.attach(phoneNumber, ivClearPhoneNum);
        ClearButtonHelper.attach(checkCode, ivClearCode);
    }

    private void submitLogin() {
        String phoneNum = phoneNumber.getText().toString().trim();
        String code = checkCode.getText().toString().trim();
        // Only the phone number is checked here. The code is passed on as typed, and an empty code
        // is not rejected locally.
        if (!StringUtils2.isMobileNumber(phoneNum)) {
            phoneNumberPrompt.setVisibility(View.VISIBLE);
            phoneNumberPrompt.setText("手机号格式不正确");
            return;
        } else {
            phoneNumberPrompt.setVisibility(View.INVISIBLE);
        }
        // The account picked for this phone (account retrieval, registration) goes with the code.
        String domainName = getIntent().getStringExtra("domainName");
        // A missing "domainName" extra becomes an empty string. lastCodeRequestTime must still
        // match the stamp used by the last code request, so the code sent here pairs with it.
        login(0, domainName == null ? "" : domainName, "", code, lastCodeRequestTime, "", phoneNum, "");

    }

    @Override
    public void initView() {
        super.initView();
        // Registers this activity with the app-wide AppManager. setHostActivity hands this
        // activity to the parent class's login helpers.
        AppManager.getInstance().addActivity(this);
        setHostActivity(this);
        // Pre-fills the number passed by the caller under "phoneNum".
        phoneNumber.setText(getIntent().getStringExtra("phoneNum"));
        lastCodeRequestTime = System.currentTimeMillis();
        // Ticks every 1000 ms over 60000 ms. It is only created here and is not started in this
        // class.
        phoneCodeTimer = new Login.PhoneCodeTimer(60000, 1000);
        initTitle();
        setListeners();
    }

    @Override
    public void initData() {

    }

    /**
     * 显示"语音验证码"提示
     */
    private void showVoiceCheckCodePrompt() {
        textVoiceCheckCodePrompt.setVisibility(View.VISIBLE);
    }

    private void loginWithWeChat() {
        // The same app id string is used to create the API object and to register the app, so the
        // two must stay identical.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        boolean b = iwxapi.isWXAppInstalled();
        // If the WeChat app is missing, no request is sent and only a toast is shown.
        if (b) {
            /*
            注册APP
             */
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            // This activity does not receive the authorization reply. onResume later looks for a
            // code saved under "wxcode".
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wxdemo";
            iwxapi.sendReq(req);
        } else {
            ToastUtil.showText("您没有安装微信");
        }
    }

    private void requestWeChatLogin(String code) {
        // The spinner is cancellable, so the user can dismiss it while the form post is still
        // running.
        KProgressHUD hud = KProgressHUD.create(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(true);
        hud.show();
        this.weChatLoginHud = hud;
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        HttpClientHelper.postForm("https://login.example/api/public/wechat/login", params, new AccountCallback() {
            @Override
            public void onResponse(Account response, int id) {
                // Only a non-null response with code "1000" counts as success. Any other response,
                // including null, shows the failure toast.
                if (response != null && "1000".equals(response.code)) {
                    // When isFixMobile is false, the server's wechatInfo is forwarded to
                    // BindPhoneActivity instead of signing in.
                    if (response.isFixMobile) {
                        String responseString = response.result;
                        AccountInfo claims = response.claims;
                        // If claims or claims.user is null, nothing is stored and no toast
                        // appears. Only the spinner is dismissed.
                        if (claims != null) {
                            JwtUser user = claims.user;
                            if (user != null) {
                                int userType = claims.user.getUserType();
                                BaseApplication.putInt("isTrialPoints", claims.user.getIsTrialPoints());
                                // Only the first authority in the list is kept under
                                // "userauthority". An empty or null list leaves any earlier value
                                // unchanged.
                                if (claims.user.getAuthorities() != null && claims.user.getAuthorities().size() > 0) {
                                    Authority au = claims.user.getAuthorities().get(0);
                                    BaseApplication.putString("userauthority", au.authority);
                                }
                                String accountName = claims.sub;
                                final String password = claims.user.getPassword();
                                final String userId = claims.user.getId();
                                final String isRepeat = claims.user.getIsRepeat();
                                final String areaId = claims.user.getAreaId();
                                final String areaCode = claims.user.getAreaCode();
                                final String areaLvl = claims.user.getAreaLvl();
                                final String orgId = claims.user.getOrgId();
                                final String orgName = claims.user.getOrgName();
                                final String orgType = claims.user.getOrgType();
                                final String orgBaseId = claims.user.getOrgBaseId();
                                final String isAdmin = claims.user.getIsAdmin();
                                final String nickName = claims.user.getNickName();
                                final int isPublic = claims.user.getIsPublic();
                                final String status = claims.user.getStatus();
                                String areaName = claims.user.getAreaName();

                                BaseApplication.putInt("isPublic", isPublic);
                                BaseApplication.putString("accountName", accountName);
                                BaseApplication.putString("sub", accountName);
                                BaseApplication.putInt("userType", userType);
                                BaseApplication.putString("isAdmin", isAdmin);
                                // The password is stored as "__" followed by the AES hex form. A
                                // null password is stored as null, with no prefix.
                                BaseApplication.putString("password", password == null ? null : "__" + AesHexUtil.encryptToHex(password));
                                BaseApplication.putString("userId", userId);
                                BaseApplication.putString("isRepeat", isRepeat);

                                // The same area values are written twice, once under the
                                // "basearea" keys and once under the plain area keys.
                                BaseApplication.putString("baseareaId", areaId);
                                BaseApplication.putString("baseareaCode", areaCode);
                                BaseApplication.putString("baseareaName", areaName);
                                BaseApplication.putString("baseareaLevel", areaLvl);
                                BaseApplication.putString("areaId", areaId);
                                BaseApplication.putString("areaCode", areaCode);
                                BaseApplication.putString("areaName", areaName);
                                BaseApplication.putString("areaLevel", areaLvl);
                                BaseApplication.putString("orgId", orgId);
                                BaseApplication.putString("orgName", orgName);
                                BaseApplication.putString("orgbaseId", orgBaseId);
                                BaseApplication.putString("orgtype", orgType);
                                BaseApplication.putString("nickName", nickName);
                                BaseApplication.putString("userstatus", status);

                                // "authenticated" depends only on whether orgName is non-empty.
                                // For example, orgName "" gives false.
                                if (!TextUtils.isEmpty(orgName)) {
                                    BaseApplication.putBoolean("authenticated", true);
                                } else {
                                    BaseApplication.putBoolean("authenticated", false);
                                }
                                // A null result token counts as a failed login, even though the
                                // profile fields above were already written.
                                if (responseString != null) {
                                    BaseApplication.putString("completedata", claims.user.getIsComplete());
                                    AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex(responseString));
                                    // Everything passed here is read back from preferences.
                                    // "mobilephone" is not written in this method, so it carries
                                    // whatever was stored earlier, or "".
                                    register(BaseApplication.getString("userId", ""),
                                            BaseApplication.getString("sub", ""),
                                            BaseApplication.getString("mobilephone", ""),
                                            BaseApplication.getString("baseareaName", ""),
                                            BaseApplication.getString("orgName", ""),
                                            "", 0);
                                } else {
                                    ToastUtil.showText("微信登录失败");
                                }
                            }
                        }
                    } else {
                        // All six WeChat fields are read from response.wechatInfo, which this
                        // branch uses without a null check.
                        Intent intent = new Intent(Login.this, BindPhoneActivity.class);
                        intent.putExtra("openID", response.wechatInfo.openid);
                        intent.putExtra("accessToken", response.wechatInfo.accessToken);
                        intent.putExtra("unionid", response.wechatInfo.unionid);
                        intent.putExtra("expiresIn", response.wechatInfo.expiresIn);
                        intent.putExtra("refreshToken", response.wechatInfo.refreshToken);
                        intent.putExtra("scope", response.wechatInfo.scope);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showText("微信登录失败");

                }
                // Runs after every branch of onResponse, so the spinner closes on success, on
                // rebinding and on failure alike.
                if (Login.this.weChatLoginHud != null) {
                    Login.this.weChatLoginHud.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showText("微信登录失败");
                if (Login.this.weChatLoginHud != null) {
                    Login.this.weChatLoginHud.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any non-empty stored code starts the exchange each time the activity resumes.
        String wxCode = BaseApplication.getString("wxcode", "");
        if (!TextUtils.isEmpty(wxCode)) {
            /*
            执行登录请求
             */
            requestWeChatLogin(wxCode);
        }
    }

    // Handles check code request results: 1 carries the server response, 2 means the request failed
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Only a String payload is parsed; any other object type is ignored.
                        if (msg.obj instanceof String) {
                            String responseStr = (String) msg.obj;
                            Gson gson = new Gson();
                            Account account = gson.fromJson(responseStr, Account.class);
                            if (account != null) {
                                // Code "2000" stops the countdown, unlocks the button at once, and
                                // shows the server's msg. Code "1000" instead reveals the
                                // voice-code link. Any other code, or a null code, does nothing.
                                if (account.code != null && account.code.equals("2000")) {
                                    phoneCodeTimer.cancel();
                                    phoneCodeTimer.onFinish();
                                    ToastUtil.showText(account.msg);
                                } else if (account.code != null && account.code.equals("1000")) {
                                    showVoiceCheckCodePrompt();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A JSON parse failure lands here and unlocks the button, so the user can
                        // retry at once.
                        e.printStackTrace();
                        ToastUtil.showText("请求失败");
                        phoneCodeTimer.cancel();
                        phoneCodeTimer.onFinish();
                    }
                    break;
                // A failed request also unlocks the button. The toast then tells a missing network
                // apart from a server that cannot be reached.
                case 2:
                    phoneCodeTimer.cancel();
                    phoneCodeTimer.onFinish();
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("未连接网络,请检查");
                    } else {
                        ToastUtil.showText("连接服务器失败");
                    }
                    break;
            }
        }
    };

    private void initTitle() {
        title.setText("机构编制云");
        // Loads the font from the app's assets every time initTitle runs. Creating the Typeface
        // fails if that asset is absent.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "font/login-name-type.ttf");
        title.setTypeface(fontFace);
    }

    /**
     * 申请语音验证码
     */
    public void requestVoiceCheckCode() {
        String phoneNum = phoneNumber.getText().toString().trim();
        if (StringUtils2.isEmpty(phoneNum)) {
            phoneNumberPrompt.setVisibility(View.VISIBLE);
            phoneNumberPrompt.setText("手机号不可为空");
            return;
        }
        if (!StringUtils2.isMobileNumber(phoneNum)) {
            phoneNumberPrompt.setVisibility(View.VISIBLE);
            phoneNumberPrompt.setText("手机号格式不正确");
            return;
        }
        phoneNumberPrompt.setVisibility(View.INVISIBLE);

        // For example, with phone "13800000000" and stamp 12345, this appends "13800000000" +
        // File.separator + "12345" to CAPTCHA_VOICE_URL. File.separator is "/" on Android.
        String requestURL = UrlConstants.CAPTCHA_VOICE_URL + phoneNum + File.separator + lastCodeRequestTime;

        HttpClientHelper.get(requestURL, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showText("未连接网络,请检查");
                } else {
                    ToastUtil.showText("连接服务器失败");
                }
            }

            // The response body is ignored. Only a failed request produces feedback.
            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_phone_check_code: {
                // Moves focus to the code field before validating, so a user whose number passes
                // can type the code straight away.
                checkCode.requestFocus();
                requestCheckCode();
                break;
            }
            case R.id.btn_login: {
                submitLogin();
                break;
            }
            case R.id.phone_check_code_voice_prompt: {

                // The voice code is requested only if the user confirms this dialog. Cancel just
                // closes it.
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(this, 0);
                // 设置内容
                confirmDialog.setTitle("语音验证码提示");
                confirmDialog.setMessage("我们会在1分钟内，通过语音方式告诉您的验证码，请保持通话的畅通。");
                // 设置左按钮
                // 设置点按钮事件
                confirmDialog.setConfirmText("接收");
                confirmDialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {

                    @Override
                    public void onClick(ConfirmDialog2 dialog) {
                        dialog.cancel();
                        requestVoiceCheckCode();
                    }
                });
                // 设置右按钮
                // 设置close按钮事件
                confirmDialog.setCancelText("取消");
                confirmDialog.setCancelClickListener(new ConfirmDialog2.ConfirmListener() {

                    @Override
                    public void onClick(ConfirmDialog2 dialog) {
                        dialog.cancel();
                    }
                });
                confirmDialog.show();

                break;
            }
            // login_way_2 shares the WeChat handler with tvWXLogin. setListeners attaches a
            // listener only to tvWXLogin.
            case R.id.login_way_2:
            case R.id.tvWXLogin:
                loginWithWeChat();
                break;
            case R.id.tvPrivateLaw:
                // Opens the privacy policy bundled in the app's assets, not a remote page.
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("url", "file:///android_asset/AppPrivacyPolicy.html");
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Locks the resend button while counting down and unlocks it when finished. Because mHandler
     * calls onFinish directly, it also serves as a manual reset.
     */
    class PhoneCodeTimer extends CountDownTimer {

        public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable and enabled again.
            if (getPhoneCheckCode != null) {
                getPhoneCheckCode.setText("获取手机验证码");
                getPhoneCheckCode.setClickable(true);
                getPhoneCheckCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getPhoneCheckCode != null) {
                getPhoneCheckCode.setClickable(false);
                getPhoneCheckCode.setEnabled(false);
                // Integer division floors the seconds. For example, 59400 ms left shows "(59)",
                // and 999 ms left shows "(0)".
                getPhoneCheckCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重发");
            }
        }

    }

}
