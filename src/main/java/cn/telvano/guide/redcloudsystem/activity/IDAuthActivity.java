/*
 * Drives a two-step identity check for the signed-in user. The first step sends the name and
 * organisation to the server; if the server accepts them, the input panel ll1 is swapped for the
 * result panel ll2, which shows the returned tips. The second step sends the administrator's name
 * and phone, stores the returned account data and an encrypted token in application preferences,
 * registers the user with a further service and logs in to the NIM messaging SDK. Each HTTP
 * callback reports back by posting a numbered message to one Handler, whose dispatchMessage
 * dismisses the progress indicator and then performs the matching UI action. After success, a
 * dialog relaunches AppStart and closes all tracked activities.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.Account;
import cn.telvano.guide.redcloudsystem.bean.AccountInfo;
import cn.telvano.guide.redcloudsystem.bean.Status;
import cn.telvano.guide.redcloudsystem.bean.YunxinAccount;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;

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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IDAuthActivity extends BaseActivity {


    /**
     * These fields are filled by IDAuthActivity$$ViewBinder; ll2 is bound to the llResult view,
     * which holds the tips shown after the first step.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvCurrentAuth)
    TextView tvCurrentAuth;
    @Bind(R.id.etRealName)
    EditText etRealName;
    @Bind(R.id.etOrg)
    EditText etOrg;
    @Bind(R.id.ivClearRealName)
    ImageView ivClearRealName;
    @Bind(R.id.ivClearOrgName)
    ImageView ivClearOrgName;
    @Bind(R.id.etAdminName)
    EditText etAdminName;
    @Bind(R.id.ivAdminNameClear)
    ImageView ivAdminNameClear;
    @Bind(R.id.etAdminPhone)
    EditText etAdminPhone;
    @Bind(R.id.ivAdminPhoneClear)
    ImageView ivAdminPhoneClear;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnAuth)
    Button btnAuth;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.llResult)
    LinearLayout ll2;
    @Bind(R.id.tvTips)
    TextView tvTips;
    /**
     * Created in the constructor with no Looper argument, so it runs its messages on the thread
     * that builds the activity; the network callbacks use it as their only route back to the
     * views.
     */
    private Handler handler;
    /**
     * Holds the most recently shown progress indicator. Both request methods overwrite it, and the
     * handler and the NIM login callbacks dismiss whichever one it holds.
     */
    protected KProgressHUD progressHUD;
    private Map<String, String> userinfo = new HashMap<String, String>();
    private Map<String, String> orgInfo = new HashMap<String, String>();


    public IDAuthActivity() {
        handler = new Handler() {

            // Overriding dispatchMessage rather than handleMessage means every message, whatever
            // its what value, passes through here, so the indicator is dismissed before any case
            // runs.
            @Override
            public void dispatchMessage(Message msg) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // Codes: 0 means the request could not be sent. 1 means a non-200 status in arg1,
                // or an exception with arg1 left at 0, so the toast reads code:0. 2 means
                // authentication data was stored. 3 means a refusal with its reason in obj. 4
                // means the first step was accepted, with the tips text in obj. Other codes only
                // dismiss the indicator.
                switch (msg.what) {
                    case 0:// 无法连接服务器
                        // Separates a device with no network from an unreachable server, so the
                        // same code gives one of two toasts.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtil.showText("网络故障");
                        } else {
                            ToastUtil.showText("无法连接服务器");
                        }
                        break;
                    case 1:// 服务器出错
                        ToastUtil.showText("服务器出错,code:" + msg.arg1);
                        break;
                    case 2://认证成功
                        // authenticateMobile makes all its put calls before it posts 2, so these
                        // reads come after the new userId, sub, area name and organisation name
                        // were written. The address is passed as empty and returncode as 0.
                        registerUser(BaseApplication.getString("userId", ""),
                                BaseApplication.getString("sub", ""), BaseApplication.getString("mobilephone", ""),
                                BaseApplication.getString("baseareaName", ""), BaseApplication.getString("orgName", ""), "", 0);

                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(IDAuthActivity.this, 0);
                        confirmDialog.setMessage("认证成功，将重启APP生效");
                        confirmDialog.setConfirmText("确定");
                        confirmDialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                            @Override
                            public void onClick(ConfirmDialog2 dialog) {
                                dialog.cancel();
                                // Starting AppStart and then finishing every activity registered
                                // with AppManager (this one included, see initView) carries out
                                // the restart that the dialog announces.
                                Intent intent = new Intent(IDAuthActivity.this, AppStart.class);
                                startActivity(intent);
                                AppManager.getInstance().finishAllActivity();
                            }
                        });
                        confirmDialog.show();
                        break;
                    case 3://认证失败
                        // Three forms of obj arrive here. An Account shows its result text;
                        // authenticateMobile sends one when the code is not 1000. A String shows
                        // as given (account.msg or status.result). Anything else, including null
                        // when the body parsed to no Account or msg was null, falls through to the
                        // generic failure toast.
                        if (msg.obj instanceof Account) {
                            Account acct = (Account) msg.obj;
                            ToastUtil.showText(acct.result);
                        } else if (msg.obj instanceof String) {
                            ToastUtil.showText((String) msg.obj);
                        } else {
                            ToastUtil.showText("认证失败");
                        }
                        break;
                    case 4:
                        // The switch to ll2 made here is undone by onKeyDown when back is pressed.
                        promptText = (String) msg.obj;
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        tvTips.setText("提示信息：" + promptText);
                        break;
                }
            }
        };
    }

    private void dismissProgress() {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    private void saveLoginInfo(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void authenticateMobile() {
        String url = "https://service.example/api/auth/mobile";
        // The body carries the stored userId plus the four entered texts. Name and organisation
        // are read again from the fields, so edits made after the first step are sent as they
        // stand.
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", BaseApplication.getString("userId", ""));
        param.put("userName", etRealName.getText().toString());
        param.put("orgName", etOrg.getText().toString());
        param.put("adminUserName", etAdminName.getText().toString());
        param.put("adminUserMobile", etAdminPhone.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(param);
        // Cancelling only hides the indicator; the request is not stopped, and its message is
        // still handled when it arrives.
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在认证...").setCancellable(true);
        hud.show();
        progressHUD = hud;
        // The callbacks never touch views; they encode each outcome as a message for handler.
        HttpClientHelper.postJson(url, json, new Callback() {
            // 访问服务器的最后的回调的方法
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                try {
                    int code = response.code();
                    Message msg = Message.obtain();
                    // Only status 200 reads the body. Any other status closes the response and
                    // posts 1 with the status in arg1, so for example a 500 reply shows
                    // "code:500".
                    if (code == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        Account account = gson.fromJson(result, Account.class);
                        // Success needs code "1000" plus a claims object with a user; a 1000 reply
                        // without them posts 3 with account.msg. Any exception while reading or
                        // parsing, including one from a null code, lands in the outer catch and
                        // posts 1.
                        if (account != null && account.code.equals("1000")) {
                            String token = account.result;
                            AccountInfo info = account.claims;
                            if (info != null && info.user != null) {
                                int usertype = info.user.getUserType();
                                // isTrialPoints and userauthority are written before the inner
                                // try, so they stay stored even if a later getter throws. Only the
                                // first authority in the list is kept.
                                BaseApplication.putInt("isTrialPoints", info.user.getIsTrialPoints());

                                if (info.user.getAuthorities() != null && info.user.getAuthorities().size() > 0) {
                                    BaseApplication.putString("userauthority", info.user.getAuthorities().get(0).authority);
                                }

                                String sub = info.sub;
                                String password = info.user.getPassword();
                                String userId = info.user.getId();
                                String isRepeat = info.user.getIsRepeat();
                                String areaId = info.user.getAreaId();
                                String areaCode = info.user.getAreaCode();
                                String areaLvl = info.user.getAreaLvl();
                                String orgId = info.user.getOrgId();
                                String orgName = info.user.getOrgName();
                                String orgType = info.user.getOrgType();
                                String orgbaseId = info.user.getOrgBaseId();

                                String isAdmin = info.user.getIsAdmin();
                                try {
                                    String nickName = info.user.getNickName();
                                    int isPublic = info.user.getIsPublic();
                                    String status = info.user.getStatus();
                                    String areaName = info.user.getAreaName();

                                    BaseApplication.putInt("isPublic", isPublic);
                                    BaseApplication.putString("accountName", sub);
                                    BaseApplication.putString("sub", sub);
                                    BaseApplication.putInt("userType", usertype);
                                    BaseApplication.putString("isAdmin", isAdmin);
                                    // A null password is stored as null. Otherwise the stored
                                    // value is "__" followed by the hex output of AesHexUtil, the
                                    // same form used for the token below.
                                    BaseApplication.putString("password", password == null ? null : "__" + AesHexUtil.encryptToHex(password));
                                    BaseApplication.putString("userId", userId);
                                    BaseApplication.putString("isRepeat", isRepeat);

                                    // Area values are written twice, under base-prefixed keys and
                                    // under plain keys, so both sets are equal right after
                                    // authentication.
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
                                    BaseApplication.putString("orgbaseId", orgbaseId);
                                    BaseApplication.putString("orgtype", orgType);


                                    BaseApplication.putString("nickName", nickName);
                                    BaseApplication.putString("userstatus", status);
                                    // The authenticated flag is set here only when the reply names
                                    // an organisation; an empty orgName leaves any earlier value
                                    // in place.
                                    if (!TextUtils.isEmpty(orgName)) {
                                        BaseApplication.putBoolean("authenticated", true);
                                    }
                                    // All the user data above is stored even when token is null;
                                    // that case then reports account.msg as a failure instead of
                                    // posting 2.
                                    if (token != null) {
                                        BaseApplication.putString("completedata", info.user.getIsComplete());
                                        AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex(token));
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        msg.what = 3;
                                        msg.obj = account.msg;
                                        handler.sendMessage(msg);
                                    }
                                } catch (Exception e) {
                                    // An exception from the getters or storage calls posts 1 with
                                    // arg1 unset, so the toast shows code:0.
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                msg.what = 3;
                                msg.obj = account.msg;
                                handler.sendMessage(msg);
                            }
                        } else {
                            msg.what = 3;
                            msg.obj = account;
                            handler.sendMessage(msg);
                        }
                    } else {
                        response.close();
                        msg.what = 1;
                        msg.arg1 = code;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }


    private void checkAdminInfo() {
        String url = "https://service.example/api/auth/checkAdminInfo";
        // Sends only userId, name and organisation; unlike authenticateMobile, its indicator has
        // no label.
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", BaseApplication.getString("userId", ""));
        param.put("userName", etRealName.getText().toString());
        param.put("orgName", etOrg.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(param);
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        hud.show();
        progressHUD = hud;
        HttpClientHelper.postJson(url, json, new Callback() {
            // 访问服务器的最后的回调的方法
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                try {
                    int code = response.code();
                    Message msg = Message.obtain();
                    if (code == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        Status status = gson.fromJson(result, Status.class);
                        // A 1000 code posts 4 to show status.result as tips; any other code posts
                        // 3 with the same field as the failure text. A body that parses to null
                        // throws on status.code and is caught as 1.
                        if ("1000".equals(status.code)) {
                            msg.what = 4;
                            msg.obj = status.result;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 3;
                            msg.obj = status.result;
                            handler.sendMessage(msg);
                        }
                    } else {
                        response.close();
                        msg.what = 1;
                        msg.arg1 = code;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void setupNotification() {
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // A stored config wins. Without one, the DemoCache default is used and saved, so later
        // calls find it stored.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        // 初始化消息提醒配置
        NIMClient.updateStatusBarNotificationConfig(config);
    }


    private void loginNim(final String account, final String token) {
        final LoginInfo info = new LoginInfo(account, token);
        // On success, the account is cached in DemoCache and saved to Preferences before
        // notifications are set up. Every outcome, including failure codes and exceptions, then
        // dismisses the progress indicator, and nothing else reports a failed login to the user.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        DemoCache.setAccount(account);
                        saveLoginInfo(account, token);

                        // 初始化消息提醒
                        setupNotification();
                        dismissProgress();
                    }

                    @Override
                    public void onFailed(int code) {
                        dismissProgress();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        dismissProgress();
                    }
                };
        NimUIKit.login(info, callback);

    }

    private String promptText;

    public void registerUser(final String userId, String userName, String mobile, String areaName,
                             String orgName, String address, final int returncode) {
        String post_url = "https://service.example/api/bbt/regist";
        // userId goes out as a number parsed from the string passed in, so "42" becomes 42. The
        // other values are sent as given; address and returncode are not part of the body.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Integer.parseInt(userId));
        map.put("username", userName);
        map.put("mobile", mobile);
        map.put("areaName", areaName);
        map.put("orgName", orgName);

        Gson gson = new Gson();
        String json = gson.toJson(map);

        // Only a 200 reply with code 1000 leads to the NIM login, using the returned yunxinId as
        // account and yxToken as token. Other statuses just close the response and exceptions are
        // only printed, so the user sees nothing then. A send failure posts 0.
        HttpClientHelper.postJson(post_url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //发送请求失败
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    int code = response.code();
                    Message msg = Message.obtain();
                    if (code == 200) {
                        String result = response.body().string();

                        YunxinAccount bean = gson.fromJson(result, YunxinAccount.class);
                        if (bean != null && "1000".equals(bean.code)) {
                            LoginInfo info = new LoginInfo(bean.result.yunxinId, bean.result.yxToken);
                            loginNim(info.getAccount(), info.getToken());
                        }
                    } else {
                        response.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_auth;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registering with AppManager lets finishAllActivity in the success dialog close this
        // screen as well.
        AppManager.getInstance().addActivity(this);
        // The activity itself is the click listener for back, next and auth, and all three are
        // routed through onClick.
        btnAuth.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        tvTitle.setText("身份认证");
        ClearButtonHelper.attach(etRealName, ivClearRealName);
        ClearButtonHelper.attach(etOrg, ivClearOrgName);

        // A user already marked authenticated sees the current account and organisation, and the
        // second-step button is relabelled "变更" (change).
        if (!BaseApplication.getBoolean("authenticated", false)) {
            tvCurrentAuth.setVisibility(View.GONE);
        } else {
            tvCurrentAuth.setVisibility(View.VISIBLE);
            tvCurrentAuth.setText("当前认证：" + BaseApplication.getString("sub", "") + " " + BaseApplication.getString("orgName", ""));
            btnAuth.setText("变更");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                IDAuthActivity.this.finish();
                break;
            case R.id.btnNext:
                // The first step checks in order: name present, name at most 20 characters (21 is
                // refused), organisation present. Only after all three pass is the server asked.
                if (TextUtils.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.showText("请输入姓名");
                } else if (etRealName.getText().toString().length() > 20) {
                    ToastUtil.showText("输入姓名过长");
                } else if (TextUtils.isEmpty(etOrg.getText().toString())) {
                    ToastUtil.showText("请输入单位名称");
                } else {
                    checkAdminInfo();
                }
                break;
            case R.id.btnAuth:
                // The second step checks the admin name, then that a phone is present, then
                // StringUtils2.isMobileNumber, showing one toast for the first check that fails.
                if (TextUtils.isEmpty(etAdminName.getText().toString())) {
                    ToastUtil.showText("请输入本单位管理员姓名");
                } else if (TextUtils.isEmpty(etAdminPhone.getText().toString())) {
                    ToastUtil.showText("请输入管理员手机号");
                } else if (!StringUtils2.isMobileNumber(etAdminPhone.getText().toString())) {
                    ToastUtil.showText("手机号格式不正确");
                } else {
                    authenticateMobile();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the tips panel ll2 is showing, back returns to the input panel ll1 and the press
        // is not passed to the superclass; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && ll2.getVisibility() == View.VISIBLE) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


}
