/*
 * Shows the app named in a scanned QR sign-in request and lets the user confirm or refuse it
 * against the server the scan's info URL points to. onCreate reads the ScanQrCode parcel and info
 * URL from the intent and derives baseUrl and idCode from them before super.onCreate runs.
 * Confirming sends a GET to baseUrl + "/c/b/" + idCode, refusing sends one to baseUrl + "/c/d/" +
 * idCode, and the JSON reply's error.errornum chooses between a toast that finishes the activity
 * and an error dialog that finishes it once dismissed. Confirm paths set result 100; cancel, close
 * and back paths set 110.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.OAuthSignInCancel;
import cn.telvano.guide.redcloudsystem.bean.OAuthSignInOK;
import cn.telvano.guide.redcloudsystem.bean.ScanQrCode;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OAuthSignIn extends BaseActivity {

    @Bind(R.id.oauth_sign_in_name)
    TextView name;

    @Bind(R.id.oauth_sign_in_info)
    TextView info;

    @Bind(R.id.oauth_sign_in_logo)
    ImageView logo;

    @Bind(R.id.confirm_oauth_sign_in)
    TextView confirmOAuth;

    @Bind(R.id.cancel_oauth_sign_in)
    TextView cancelSignIn;

    @Bind(R.id.cancel)
    ImageView cancel;

    @Bind(R.id.oauth_sign_in_name_tips)
    TextView signInTips;

    /**
     * Sign-in request passed in as the "scanQrCodeLogin" extra; when it is null, idCode stays null
     * and initData shows nothing.
     */
    private ScanQrCode scanQrCode;

    private String idCode;

    /**
     * Server prefix cut from the info URL in parseBaseUrl; both request URLs are built from it.
     */
    private String baseUrl;

    /**
     * Created in initView; every use checks for null, so a call made before initView only skips
     * the spinner.
     */
    protected KProgressHUD progressHud;

    /**
     * Ends a failed cancel: hides the spinner, records result 110 and shows a one-button dialog
     * whose button finishes the activity.
     */
    private void showCancelError(String message) {
        if (progressHud != null) {
            progressHud.dismiss();
        }

        setResult(110, new Intent());

        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this, 0);
        confirmDialog2.setTitle("\u9519\u8bef\u63d0\u793a\uff1a");
        confirmDialog2.setMessage(message);
        confirmDialog2.setConfirmText("\u786e\u5b9a");
        confirmDialog2.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onClick(ConfirmDialog2 dialog) {
                finish();
            }
        });
        confirmDialog2.show();
    }

    /**
     * Tells the server the user refused the sign-in. A network failure and an unparsable reply
     * both end in showCancelError with the same fixed message; a parsed reply is routed by
     * errornum.
     */
    private void cancelOAuthSignIn() {
        if (progressHud != null) {
            progressHud.show();
        }
        HttpClientHelper.get(baseUrl + "/c/d/" + idCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCancelError("\u670d\u52a1\u5668\u6b63\u5728\u7ef4\u62a4\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    OAuthSignInCancel cancel = gson.fromJson(response, OAuthSignInCancel.class);
                    // A reply without an error object, or an errornum other than "0" to "3",
                    // matches nothing below and changes nothing here.
                    if (cancel != null && cancel.error != null) {

                        // A null errornum makes the string switch throw NullPointerException,
                        // which the catch below reports as an error.
                        switch (cancel.error.errornum) {
                            // "0" is success: the spinner is hidden, a toast is shown and the
                            // activity finishes at once with result 110.
                            case "0": {
                                if (progressHud != null) {
                                    progressHud.dismiss();
                                }
                                ToastUtil.showText("\u53d6\u6d88\u6388\u6743\u767b\u5f55\u6210\u529f");
                                setResult(110, new Intent());
                                finish();
                                break;
                            }
                            // "1", "2" and "3" all show the server's own errormsg in the error
                            // dialog.
                            case "1": {
                                showCancelError(cancel.error.errormsg);
                                break;
                            }
                            case "2": {
                                showCancelError(cancel.error.errormsg);
                                break;
                            }
                            case "3": {
                                showCancelError(cancel.error.errormsg);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showCancelError("\u670d\u52a1\u5668\u6b63\u5728\u7ef4\u62a4\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    /**
     * Ends a failed confirm the same way as showCancelError, but with result 100.
     */
    private void showLoginError(String message) {
        if (progressHud != null) {
            progressHud.dismiss();
        }

        setResult(100, new Intent());

        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this, 0);
        confirmDialog2.setTitle("\u9519\u8bef\u63d0\u793a\uff1a");
        confirmDialog2.setMessage(message);
        confirmDialog2.setConfirmText("\u786e\u5b9a");
        confirmDialog2.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onClick(ConfirmDialog2 dialog) {
                finish();
            }
        });
        confirmDialog2.show();
    }

    /**
     * Confirms the sign-in with a GET to baseUrl + "/c/b/" + idCode. The reply is handled like the
     * cancel reply, but success and errors finish with result 100.
     */
    private void confirmOAuthSignIn() {
        if (progressHud != null) {
            progressHud.show();
        }
        HttpClientHelper.get(baseUrl + "/c/b/" + idCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows its own fixed message here, not the one used when
                // parsing fails.
                showLoginError("\u6388\u6743\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    OAuthSignInOK ok = gson.fromJson(response, OAuthSignInOK.class);
                    if (ok != null && ok.error != null) {

                        switch (ok.error.errornum) {
                            case "0": {
                                if (progressHud != null) {
                                    progressHud.dismiss();
                                }
                                ToastUtil.showText("\u767b\u5f55\u6210\u529f");
                                setResult(100, new Intent());
                                finish();
                                break;
                            }
                            case "1": {
                                showLoginError(ok.error.errormsg);
                                break;
                            }
                            case "2": {
                                showLoginError(ok.error.errormsg);
                                break;
                            }
                            case "3": {
                                showLoginError(ok.error.errormsg);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // As with cancelling, an unparsable reply or a null errornum also reports an
                    // error, here finishing with result 100.
                    e.printStackTrace();
                    showLoginError("\u670d\u52a1\u5668\u6b63\u5728\u7ef4\u62a4\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    /**
     * The activity is the listener for all three views; onClick tells them apart by id.
     */
    private void bindClickListeners() {
        confirmOAuth.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cancelSignIn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so leaving with back
        // reads as a cancel (110).
        setResult(110, new Intent());
        super.onBackPressed();
    }

    // The server address is everything before the "/c/a" path of the scanned info URL
    private void parseBaseUrl(String url) {
        // For a URL of the form <server>/c/a/..., baseUrl becomes <server>, and confirm then
        // requests <server>/c/b/<idCode>. A URL without "/c/a" gives indexOf -1, so substring
        // throws; a null URL throws as well.
        baseUrl = url.substring(0, url.indexOf("/c/a"));
    }

    @Override
    public void initData() {
        if (scanQrCode != null) {
            name.setText(scanQrCode.app_name);
            info.setText(scanQrCode.authInfo);
            signInTips.setText("\u5373\u5c06\u767b\u5f55  " + scanQrCode.app_name + ",\u8bf7\u786e\u8ba4\u662f\u672c\u4eba\u64cd\u4f5c");

            String logoUrl = scanQrCode.logo;

            // The same bundled image serves as placeholder while loading and as fallback when the
            // logo URL fails; the fetched image is cached on disk.
            RequestOptions options =
                    new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.oauth_sign_in_logo)
                            .error(R.mipmap.oauth_sign_in_logo);

            RequestBuilder<Drawable> load = Glide.with(this)
                    .load(logoUrl);
            load.apply(options);
            load.into(logo);
        }
    }

    @Override
    public void initView() {
        // A cancellable spinner, so the user can dismiss it while a request is still pending.
        KProgressHUD progressHud = KProgressHUD.create(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setCancellable(true);
        this.progressHud = progressHud;
        bindClickListeners();
    }

    @Override
    public void onClick(View view) {
        // The close icon finishes with 110 without contacting the server, while the cancel text
        // sends the refusal to the server first.
        switch (view.getId()) {
            case R.id.confirm_oauth_sign_in: {//授权
                confirmOAuthSignIn();
                break;
            }

            case R.id.cancel: {//取消
                setResult(110, new Intent());
                finish();
                break;
            }

            case R.id.cancel_oauth_sign_in: {//取消
                cancelOAuthSignIn();
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oauth_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are filled before super.onCreate so they are already set when the base
        // class's setup runs.
        scanQrCode = getIntent().getParcelableExtra("scanQrCodeLogin");

        parseBaseUrl(getIntent().getStringExtra("scanQrCodeLoginInfoUrl"));

        if (scanQrCode != null) {
            idCode = scanQrCode.id_code;
        }
        super.onCreate(savedInstanceState);
    }
}
