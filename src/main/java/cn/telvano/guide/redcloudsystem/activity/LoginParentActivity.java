/*
 * Holds the shared login machinery for the login screens. Helpers fetch a captcha image, request
 * an SMS code, authenticate against the login endpoint and register a messaging account, and each
 * HTTP callback only posts a what code to one Handler that does the UI work. A successful login
 * chains through that handler: code 2 triggers register, code 9 triggers the NIM login, and
 * failures in those later steps still end in navigateToMain. Subclasses must call initView here
 * first so progressHud exists, and must call setHostActivity before login. They may override
 * onPendingVerification and onRequestFailed as hooks.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.Account;
import cn.telvano.guide.redcloudsystem.bean.AccountInfo;
import cn.telvano.guide.redcloudsystem.bean.YunxinAccount;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.http.UrlConstants;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.google.gson.Gson;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 登录界面基类
 *
 */
public class LoginParentActivity extends BaseActivity {

    //token
    private String accessToken;
    //用户id
    protected String userId;

    /**
     * Copied from the user's completeness flag when a login returns a token; the same value is
     * also saved under "completedata".
     */
    private String isComplete;
    //请求相关
    private Gson gson = new Gson();
    //网络请求参数
    private Map<String, Object> params = new HashMap<>();

    /**
     * Reset to an empty string at the start of every handler message.
     */
    protected String pendingMessage;
    //验证码
    private Bitmap captchaBitmap;
    /**
     * The view passed to the last loadCaptcha call; handler case 7 draws captchaBitmap into it.
     */
    private ImageView captchaImage;
    //时间戳
    public long timestamp = 0;
    /**
     * Context for the MainActivity intent in navigateToMain; it stays null until setHostActivity
     * is called.
     */
    private Activity hostActivity;
    //进度框
    protected KProgressHUD progressHud;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so every message runs on the UI thread, including those sent from Timer or network
     * callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {

            // Every message first dismisses the dialog. The branches that continue the chain show
            // it again themselves: case 2 through register and case 9 through loginNim.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            pendingMessage = "";

            switch (msg.what) {
                case 0://异常
                    // Code 0 comes from any transport failure; the toast tells a missing network
                    // apart from an unreachable server.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("网络故障");
                    } else {
                        ToastUtil.showText("无法连接服务器");
                    }
                    reset();
                    onRequestFailed();
                    break;
                case 1://服务器错误
                    ToastUtil.showText("服务器出错");
                    reset();
                    onRequestFailed();
                    break;
                case 2: //登录成功，注册云信账号
                    // Saves the token that login kept, as "__" followed by the encryptToHex
                    // output. register then reads the user fields that login wrote to preferences
                    // just before it sent this code.
                    AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex(accessToken));
                    register(BaseApplication.getString("userId", ""), BaseApplication.getString("sub", ""),
                            BaseApplication.getString("mobilephone", ""), BaseApplication.getString("baseareaName", ""),
                            BaseApplication.getString("orgName", ""), "", 0);
                    break;
                case 3: //登录错误
                    // msg.obj depends on the sender. It is the whole Account when the server code
                    // is neither 1000 nor 1111, or account.msg as a String when claims or the
                    // token are missing, or a status text for 401, 403 and 500. A null obj falls
                    // through to the generic text.
                    if (msg.obj instanceof Account) {
                        Account account = (Account) msg.obj;
                        ToastUtil.showText(account.msg);
                    } else if (msg.obj instanceof String) {
                        ToastUtil.showText((String) msg.obj);
                    } else {
                        ToastUtil.showText("登录失败");
                    }
                    break;
                case 4:
                    reset();
                    ToastUtil.showText("请求失败");
                    break;
                case 5: //倒计时
                    // One tick per timer period. With countdown at 60 the button shows 60秒, then
                    // 59秒 and so on; on the 61st tick countdown is 0, so it is restored to 60 and
                    // reset cancels the timer and re-enables the button.
                    if (countdown > 0) {
                        codeButton.setText(countdown-- + "秒");
                    } else {
                        countdown = 60;
                        reset();
                    }
                    break;
                case 6:
                    ToastUtil.showResource(R.string.user_503);
                    reset();
                    break;
                case 7: //图片验证码
                    reset();
                    // Both checks matter: decodeStream returns null for a body it cannot decode,
                    // and captchaImage is only set once loadCaptcha has run.
                    if (captchaBitmap != null && captchaImage != null) {
                        captchaImage.setImageBitmap(captchaBitmap);
                    }
                    break;
                case 8: //提示待审核
                    onPendingVerification();
                    break;
                case 9://注册云信账号成功
                    reset();
                    // Refreshes userId from the preference that login stored, then logs into NIM
                    // with the account and token that register put in msg.obj.
                    userId = BaseApplication.getString("userId", "");

                    //直接登录
                    LoginInfo loginInfo = (LoginInfo) msg.obj;
                    loginNim(loginInfo.getAccount(), loginInfo.getToken());
                    break;
                case 10://注册失败，直接进主界面
                // Codes 10 and 11 come from register failures; the user still reaches the main
                // screen, just without a messaging login.
                case 11://注册失败，直接进主界面
                    navigateToMain();
                    break;

            }
        }
    };

    /**
     * Applies the stored notification toggle and status bar config to NIMClient. When no config
     * has been stored yet, the one from DemoCache is saved as the preference first, so later
     * logins find it.
     */
    private void setupNotification() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }

        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Builds its intent from hostActivity, so setHostActivity must already have been called. After
     * starting MainActivity it asks AppManager to finish both Login and LoginByUserNameActivity.
     */
    private void navigateToMain() {
        startActivity(new Intent(hostActivity, MainActivity.class));
        AppManager.getInstance().finishActivity(Login.class);
        AppManager.getInstance().finishActivity(LoginByUserNameActivity.class);
    }

    /**
     * 登录云信
     *
     * @param account 云信账号
     * @param token   云信token
     */
    private void loginNim(final String account, final String token) {
        // 登录
        if (isFinishing()) {
            return;
        }
        progressHud.show();
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Only the success path caches the account, persists account and token and applies
                // the notification settings. Failure and exception still go to the main screen.
                DemoCache.setAccount(account);
                saveAccount(account, token);
                // 初始化消息提醒配置
                setupNotification();

                // 进入主界面
                finishLogin();
            }

            @Override
            public void onFailed(int code) {
                //直接跳入主界面，不管成功与否
                finishLogin();
            }

            @Override
            public void onException(Throwable exception) {
                finishLogin();
            }
        });
    }

    /**
     * Dismisses the dialog that loginNim showed before leaving for the main screen.
     */
    private void finishLogin() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        navigateToMain();
    }

    private void saveAccount(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The dialog is created here and shown by login, register and loginNim, so this must run
        // before any of them.
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Clears the stored "wxcode" value, stops any SMS countdown and releases the captcha
        // bitmap. The isRecycled guard keeps an already recycled bitmap from being recycled again.
        super.onDestroy();
        BaseApplication.putString("wxcode", "");
        reset();
        if (captchaBitmap != null && !captchaBitmap.isRecycled()) {
            captchaBitmap.recycle();
            captchaBitmap = null;
        }
    }

    /**
     * Timer, task and countdown are shared by sendSmsCode, handler case 5 and reset; codeButton is
     * the view last passed to sendSmsCode.
     */
    private Timer timer;
    private CountdownTask timerTask;
    private int countdown = 60;
    private TextView codeButton;

    /**
     * Puts the SMS countdown back to idle: the counter returns to 60, the timer and task are
     * cancelled and dropped, and the code button becomes clickable again with its retry text. Many
     * handler branches call it when no countdown is running, and then it only resets the counter
     * and the button.
     */
    private void reset() {
        countdown = 60;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (codeButton != null) {
            codeButton.setClickable(true);
            codeButton.setText("重新获取");
        }
    }

    /**
     * 加载验证码图片
     *
     * @param imageView 显示验证码图片控件
     * @param timestamp 时间戳，作为唯一标示
     */
    public void loadCaptcha(final ImageView imageView, final long timestamp) {
        // Remembers the target view for handler case 7 and appends the timestamp to the captcha
        // URL. The subclass passes the same timestamp field to login, which sends it as validKey.
        captchaImage = imageView;
        HttpClientHelper.getWithoutCache(UrlConstants.CAPTCHA_IMAGE_URL + timestamp, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.code() == 200) {
                    // The bitmap is decoded here but only shown through handler case 7 on the UI
                    // thread; a non-200 status reports code 1 instead.
                    captchaBitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    handler.sendEmptyMessage(7); //显示图片
                } else {
                    handler.sendEmptyMessage(1);
                }
                response.body().close();
            }
        });
    }


    /**
     * A TimerTask runs on the Timer's own thread, so each tick only posts code 5 and leaves the
     * button update to the handler.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * 获取短信验证码
     *
     * @param view      点击获取验证码的视图
     * @param telephone 手机号码
     * @param timestamp 时间戳，作为唯一标示
     */
    public void sendSmsCode(final TextView view, final String telephone,
                            final long timestamp) {
        // Starts the countdown before the request goes out. The first tick comes after 100 ms and
        // then one per second, and the button stays unclickable until reset.
        codeButton = view;
        timer = new Timer();
        timerTask = new CountdownTask();
        timer.scheduleAtFixedRate(timerTask, 100, 1000);
        view.setClickable(false);

        // The phone number and timestamp form the path. Only a non-200 status is reported, because
        // a 200 needs no message while the countdown is already running.
        String url = "https://service.example/api/public/jcaptcha/msg/" + telephone + "/" + timestamp;
        HttpClientHelper.getWithoutCache(url, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.code() != 200) {
                    handler.sendEmptyMessage(1);
                }
                response.body().close();
            }
        });
    }

    /**
     * 登录，进行身份验证
     *
     * @param loginType 登录方式
     * @param name      用户名
     * @param password  密码
     * @param vcode     验证码
     * @param timestamp 时间戳，作为唯一标示
     * @param openId    微信登录提供
     * @param verifyId  手机号码
     * @param session   会话
     */
    public void login(final int loginType, final String name, final String password,
                      final String vcode, final long timestamp, final String openId, final String verifyId,
                      final String session) {

        // The shared params map is refilled on every call, and all five keys are overwritten each
        // time, so values from an earlier attempt do not carry into a new one.
        params.put("validCode", vcode);
        params.put("validKey", timestamp);
        params.put("mobileNo", verifyId);
        params.put("username", name);
        params.put("password", password);
        progressHud.show();
        HttpClientHelper.postJson(UrlConstants.MOBILE_URL,
                gson.toJson(params), new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) {
                        try {
                            // Outcomes map to handler codes. Transport failure sends 0, and server
                            // code 1000 with a user and a token sends 2. Code 1111 sends 8 and
                            // user type 2 sends 6. Missing claims or token, other server codes,
                            // and HTTP 401, 403 or 500 send 3, while any other status or an
                            // exception sends 1.
                            int code = response.code();
                            Message msg = Message.obtain();
                            if (code == 200) {//成功
                                String raw = response.body().string();
                                // 使用GSON，将传递来的JSON数据转成Object对象
                                Account account = gson.fromJson(raw, Account.class);


                                // Within code 1000, missing claims or user reports code 3 with
                                // account.msg before anything is stored.
                                if (account != null && account.code.equals("1000")) {
                                    String result = account.result;
                                    AccountInfo claims = account.claims;
                                    if (claims == null || claims.user == null) {
                                        msg.what = 3;
                                        msg.obj = account.msg;
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                    //用户类型
                                    int userType = claims.user.getUserType();
                                    // User type 2 stops with code 6 before any preference is
                                    // written. For other types, every field below is stored before
                                    // the token is checked, so a response without a token still
                                    // leaves this user's fields in preferences.
                                    if (userType != 2) {
                                        BaseApplication.putInt("isTrialPoints", claims.user.getIsTrialPoints());
                                        //设置用户权限
                                        if (claims.user.getAuthorities() != null && claims.user.getAuthorities().size() > 0) {
                                            // Only the first authority in the list is stored.
                                            BaseApplication.putString("userauthority",
                                                    claims.user.getAuthorities().get(0).authority);
                                        }
                                        String sub = claims.sub;
                                        String password = claims.user.getPassword();

                                        String userId = claims.user.getId();


                                        String isRepeat = claims.user.getIsRepeat(); //是否是多单位用户

                                        String baseareaId = claims.user.getAreaId();//区域id
                                        String baseareaCode = claims.user.getAreaCode();//区域code
                                        String baseareaLevel = claims.user.getAreaLvl();//区域级别

                                        String orgId = claims.user.getOrgId();//机构id
                                        String orgName = claims.user.getOrgName();//单位名称
                                        String orgType = claims.user.getOrgType();//单位类型
                                        String orgbaseId = claims.user.getOrgBaseId();//机构baseId


                                        String isAdmin = claims.user.getIsAdmin();//是否是管理员

                                        String nickName = claims.user.getNickName();//昵称
                                        int isPublic = claims.user.getIsPublic();

                                        String userstatus = claims.user.getStatus();//用户状态
                                        String baseareaName = claims.user.getAreaName();
                                        BaseApplication.putInt("isPublic", isPublic);

                                        BaseApplication.putString("accountName", sub);
                                        BaseApplication.putString("sub", sub);
                                        BaseApplication.putInt("loginType", loginType);
                                        BaseApplication.putInt("userType", userType);
                                        BaseApplication.putString("isAdmin", isAdmin);
                                        // Stores the password from the claims, not the typed one,
                                        // as "__" followed by the encryptToHex output; a null
                                        // password stays null.
                                        BaseApplication.putString("password", password == null ? null : "__" + AesHexUtil.encryptToHex(password));

                                        BaseApplication.putString("userId", userId);
                                        BaseApplication.putString("isRepeat", isRepeat);
                                        BaseApplication.putString("baseareaId", baseareaId);
                                        BaseApplication.putString("baseareaCode", baseareaCode);
                                        BaseApplication.putString("baseareaName", baseareaName);
                                        BaseApplication.putString("baseareaLevel", baseareaLevel);

                                        // The same area values are stored again under the shorter
                                        // area key names.
                                        BaseApplication.putString("areaId", baseareaId);
                                        BaseApplication.putString("areaCode", baseareaCode);
                                        BaseApplication.putString("areaName", baseareaName);
                                        BaseApplication.putString("areaLevel", baseareaLevel);

                                        BaseApplication.putString("orgId", orgId);
                                        BaseApplication.putString("orgName", orgName);
                                        BaseApplication.putString("orgbaseId", orgbaseId);
                                        BaseApplication.putString("orgtype", orgType);
                                        BaseApplication.putString("nickName", nickName);
                                        BaseApplication.putString("userstatus", userstatus);
                                        BaseApplication.putString("mobilephone", verifyId);
                                        // authenticated is only set to true here, when the
                                        // organization name is non-empty, and this class never
                                        // sets it back to false.
                                        if (!TextUtils.isEmpty(orgName)) {
                                            BaseApplication.putBoolean("authenticated", true);
                                        }

                                        if (result != null) {
                                            // accessToken must be set before code 2 is sent,
                                            // because the handler encrypts and stores it when that
                                            // message arrives.
                                            accessToken = result;
                                            isComplete = claims.user.getIsComplete();//用户信息是否完整
                                            BaseApplication.putString("completedata", claims.user.getIsComplete());
                                            handler.sendEmptyMessage(2);
                                        } else {//没有返回token，提示登录失败
                                            msg.what = 3;
                                            msg.obj = account.msg;
                                            handler.sendMessage(msg);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(6);
                                    }
                                } else if (account != null && account.code.equals("1111")) {
                                    msg.what = 8;
                                    handler.sendMessage(msg);
                                } else {
                                    msg.what = 3;
                                    msg.obj = account;
                                    handler.sendMessage(msg);
                                }
                            } else {
                                if (code == 401) {
                                    msg.what = 3;
                                    msg.obj = "没有权限,code:" + code;
                                    handler.sendMessage(msg);
                                } else if (code == 403) {
                                    msg.what = 3;
                                    msg.obj = "禁止访问,code:" + code;
                                    handler.sendMessage(msg);
                                } else if (code == 500) {
                                    msg.what = 3;
                                    msg.obj = "登录失败,code:" + code;
                                    handler.sendMessage(msg);
                                } else {
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        } finally {
                            // Closes the body on every path, including the early return for
                            // missing claims.
                            response.body().close();
                        }
                    }
                });
    }

    /**
     * 注册用户到云信
     */
    public void register(String userID, String account, String mobile, String areaName, String orgName, String ticket, int loginType) {
        String url = "https://service.example/api/bbt/regist";
        // A separate local map keeps the shared login parameters untouched.
        Map<String, Object> params = new HashMap<>();
        // userId is sent as a number, parsed from the string read from preferences.
        params.put("userId", Integer.parseInt(userID));
        params.put("username", account);
        params.put("mobile", mobile);
        params.put("areaName", areaName);
        params.put("orgName", orgName);


        // A finishing activity sends nothing, so the chain stops without reaching the main screen.
        if (isFinishing()) {
            return;
        }
        progressHud.show();
        HttpClientHelper.postJson(url, gson.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failure (10) and bad responses (11) both lead to the main screen. Only
                // code 1000 builds the LoginInfo that code 9 carries.
                handler.sendEmptyMessage(10); //跳入主界面去
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    int code = response.code();
                    Message msg = Message.obtain();
                    if (code == 200) { // 代表请求成功
                        String raw = response.body().string();
                        // 使用GSON，将传递来的JSON数据转成Object对象
                        YunxinAccount yunxinAccount = gson.fromJson(raw, YunxinAccount.class);

                        if (yunxinAccount == null || !"1000".equals(yunxinAccount.code)) {
                            handler.sendEmptyMessage(11); //跳入主界面去
                        } else {
                            msg.obj = new LoginInfo(yunxinAccount.result.yunxinId, yunxinAccount.result.yxToken);
                            msg.what = 9;
                            handler.sendMessage(msg);
                        }
                    } else {
                        handler.sendEmptyMessage(11); //跳入主界面去

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(11);

                } finally {
                    response.body().close();
                }
            }
        });
    }


    /**
     * Hook for handler code 8, which login sends when the server answers code 1111; empty here.
     */
    protected void onPendingVerification() {

    }

    /**
     * Hook called by handler codes 0 and 1 after the countdown is reset; empty here.
     */
    public void onRequestFailed() {

    }

    /**
     * Must be called before a login completes, because navigateToMain builds its intent from this
     * activity.
     */
    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
