// Stand-in for the zbar QR-code scan screen.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.telvano.guide.redcloudsystem.activity.OAuthSignIn;
import cn.telvano.guide.redcloudsystem.bean.ScanQrCode;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * There is no camera here: a test starts it with the decoded text in the extra
 * EXTRA_SCANNED_TEXT; without that extra the screen stays empty.
 */
public class CaptureActivity extends Activity {

    /**
     * Test entry: the text the camera would have decoded.
     */
    public static final String EXTRA_SCANNED_TEXT = "com.zbar.lib.SCANNED_TEXT";

    private static final int REQUEST_SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCANNED_TEXT);
        if (text != null) {
            onScanned(text);
        }
    }

    /**
     * A sign-in code is the URL of its info (path "/c/a..."): the info is fetched and OAuthSignIn
     * asks the user to confirm. Nothing in the app reads any other text, so it just ends the scan.
     */
    private void onScanned(final String text) {
        if (!text.contains("/c/a")) {
            finish();
            return;
        }
        HttpClientHelper.get(text, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(CaptureActivity.this, "服务器正在维护，请稍后再试！", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                ScanQrCode code;
                try {
                    code = new Gson().fromJson(response, ScanQrCode.class);
                } catch (JsonSyntaxException e) {
                    code = null;
                }
                if (code == null) {
                    finish();
                    return;
                }
                // errornum "0" or no error part means the code is valid.
                if (code.error != null && !"0".equals(code.error.errornum)) {
                    Toast.makeText(CaptureActivity.this, code.error.errormsg, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                Intent intent = new Intent(CaptureActivity.this, OAuthSignIn.class);
                intent.putExtra("scanQrCodeLogin", code);
                intent.putExtra("scanQrCodeLoginInfoUrl", text);
                startActivityForResult(intent, REQUEST_SIGN_IN);
            }
        });
    }

    /**
     * OAuthSignIn hands back 100 (confirmed) or 110 (cancelled); either ends the scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
