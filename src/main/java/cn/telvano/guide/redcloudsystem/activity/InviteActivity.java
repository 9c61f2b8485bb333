/*
 * Lets a user invite a colleague by mobile number and then notify them through a share menu.
 * Tapping btnInvite validates the number, keeps it in phoneNumber and calls inviteMobiles. That
 * method shows a spinner and posts the userId with a one-element number array as JSON. The HTTP
 * callback only turns the outcome into a message code from 0 to 3 for handler. handler dismisses
 * the spinner and shows a toast or, on success, a dialog whose confirm button opens
 * shareInvitation.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.StatusResult;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ClearButtonHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 邀请同事界面
 */
public class InviteActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.ivPhoneClear)
    ImageView ivPhoneClear;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.btnInvite)
    Button btnInvite;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Keeps the last validated number after the input box is cleared on success, so the share text
     * can still name it.
     */
    private String phoneNumber = "";
    private static final String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};
    /**
     * Spinner of the running invite; set in inviteMobiles and dismissed by handler when a result
     * message arrives.
     */
    protected KProgressHUD progressHud;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);
        btnInvite.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivMore.setImageResource(R.mipmap.contacts_icon);
        tvTitle.setText("邀请同事");
        ClearButtonHelper.attach(etPhone, ivPhoneClear);
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the invitation share menu with one title, download link and text naming phoneNumber
     * as the login account, with silent mode switched on.
     */
    private void shareInvitation() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        final String shareText = "您的登录账号：" + phoneNumber + " 如已登录请退出账号重新登录";
        oks.setTitle("邀请您使用机构编制云APP");
        oks.setTitleUrl("http://service.example/app/dl.html");
        oks.setText(shareText);
        oks.setUrl("http://service.example/app/dl.html");
        oks.setSilent(true);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://service.example/app/dl.html");
        oks.setImageUrl(getString(R.string.app_logo_url));

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the platform named Wechat, the title, link and text are set again on its own
                // share parameters; the other platforms keep the values set on oks above.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle("邀请您使用机构编制云APP");
                    paramsToShare.setUrl("http://service.example/app/dl.html");
                    paramsToShare.setText(shareText);
                }
            }
        });
        // Hides these four platforms from the menu; Wechat, customised above, is not among them.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        oks.show(this);
    }

    /**
     * Built as a field, so it binds to the looper of the thread that constructs the activity, and
     * network callbacks that post here have their UI work run there. The codes are: 0 for no
     * response, 1 for an HTTP or parse error with arg1 as the status, 2 for an accepted invite,
     * and 3 for a rejection with its text in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Runs before the switch so the spinner goes away for every code; the isShowing check
            // skips a spinner the user already cancelled.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            switch (msg.what) {
                case 0:
                    // Tells a device with no network apart from a server that could not be
                    // reached.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showText("网络故障");
                    } else {
                        ToastUtil.showText("无法连接服务器");
                    }
                    break;
                case 1:
                    // arg1 is the HTTP status, or 0 when onResponse threw, because
                    // sendEmptyMessage leaves arg1 unset.
                    ToastUtil.showText("服务器出错,code:" + msg.arg1);
                    break;
                case 2:
                    // The field is cleared here, which is why shareInvitation reads phoneNumber
                    // instead of etPhone.
                    etPhone.setText("");
                    ConfirmDialog dialog=new ConfirmDialog(InviteActivity.this);
                    dialog.setMessage("已邀请成功，使用微信通知用户");
                    dialog.setConfirmText("通知用户");
                    dialog.setCallback(new ConfirmDialog.CancelConfirmListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            shareInvitation();
                        }
                    });
                    dialog.show();
                    break;
                case 3:
                    // Every message with code 3 comes from onResponse with a String in obj, so the
                    // cast holds.
                    ToastUtil.showText((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Sends userId (empty when none is stored) and mobileNos, which Gson writes as a JSON array.
     * The callback touches no views and reports only through handler messages.
     */
    private void inviteMobiles(String[] mobiles) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("userId", BaseApplication.getString("userId", ""));
        parmas.put("mobileNos", mobiles);
        KProgressHUD hud = KProgressHUD.create(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // If the user cancels the spinner, the request keeps running and handler still reports its
        // outcome.
        hud.setCancellable(true);
        hud.show();
        progressHud = hud;
        HttpClientHelper.postJson("https://service.example/api/auth/batch/mobile", new Gson().toJson(parmas), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException means no response arrived; code 0 lets handler choose between the
                // offline and unreachable messages.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    Message msg = Message.obtain();
                    // Only a 200 response has its body parsed; any other status is reported with
                    // its code.
                    if (code == 200) {
                        // string() reads the whole body and closes it, so this branch needs no
                        // separate close.
                        String result = response.body().string();
                        StatusResult statusResult = new Gson().fromJson(result, StatusResult.class);
                        // The server code "1000" means success; comparing from the literal also
                        // copes with a null code.
                        if ("1000".equals(statusResult.code)) {
                            handler.sendEmptyMessage(2);
                        } else {
                            msg.what = 3;
                            // With several numbers the toast counts both outcomes, so count 3 and
                            // successCount 2 give 邀请成功：2个   邀请失败：1个. With one number it shows the
                            // server's msg, or 邀请失败 when msg is empty.
                            if(statusResult.result.count>1){
                                msg.obj="邀请成功："+statusResult.result.successCount+"个   邀请失败："+(statusResult.result.count-statusResult.result.successCount)+"个";
                            }else {
                                if(TextUtils.isEmpty(statusResult.result.msg)){
                                    msg.obj="邀请失败";
                                }else {
                                    msg.obj=statusResult.result.msg;
                                }
                            }
                            handler.sendMessage(msg);
                        }
                    } else {
                        response.close();
                        msg.what = 1;
                        msg.arg1 = code;
                        handler.sendMessage(msg);
                    }
                } catch (Exception ex) {
                    // Any read or parse failure ends here, including a missing result object on a
                    // non-1000 code, and the toast then shows code 0.
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 请求读取通讯录权限
     */
    private void requestContactsPermission() {
        // When the permission is already held, only a toast is shown; no contacts are read in this
        // class.
        if (EasyPermissions.hasPermissions(this, contactsPermissions)) {
            ToastUtil.showText("调用通讯录");
        } else {
            // Request code 1 goes to EasyPermissions, which reports back later through
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this,
                    "需要获取您的相册、照相使用权限", 1, contactsPermissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtil.showText("调用通讯录");

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showText("请同意相关权限，否则功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把结果交给EasyPermissions，由它去回调相应的方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivMore:
                // Before Android 6.0 permissions are granted at install, so no runtime request is
                // needed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    requestContactsPermission();
                } else {
                    ToastUtil.showText("调用通讯录");
                }
                break;
            case R.id.btnInvite:
                // The empty check runs before the format check, and only a number that passes both
                // is stored and sent.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showText("手机号不能为空");
                } else if (!StringUtils2.isMobileNumber(etPhone.getText().toString())) {
                    ToastUtil.showText("手机号格式不正确");
                } else {
                    // Saved before the request so the success dialog can still share the number
                    // after the field is cleared.
                    phoneNumber = etPhone.getText().toString();
                    inviteMobiles(new String[]{phoneNumber});
                }
                break;
        }
    }
}
