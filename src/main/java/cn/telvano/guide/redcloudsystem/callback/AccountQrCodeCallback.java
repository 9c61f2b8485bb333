/*
 * Abstract callback that maps any response body to an AccountQrCode with Gson.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.AccountQrCode;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 获取用户二维码信息callback
 */
public abstract class AccountQrCodeCallback extends Callback<AccountQrCode> {

    @Override
    public AccountQrCode parseNetworkResponse(Response response, int id) throws Exception {
        // No status check here, so every body is parsed; string() reads and closes the body, so it
        // can be read only once.
        String resultStr = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(resultStr, AccountQrCode.class);
    }
}
