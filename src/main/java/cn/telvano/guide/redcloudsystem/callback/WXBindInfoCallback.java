/*
 * Abstract callback that maps a 200 response body to WXBindInfo with Gson.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.WXBindInfo;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class WXBindInfoCallback extends Callback<WXBindInfo> {

    @Override
    public WXBindInfo parseNetworkResponse(Response response, int id) throws Exception {
        // Non-200 statuses return null with the body unread, so only a 200 reaches the Gson parse.
        if (response.code() == 200) {
            WXBindInfo wxBindInfo;
            String resultStr = response.body().string();
            Gson gson = new Gson();
            wxBindInfo = gson.fromJson(resultStr, WXBindInfo.class);
            return wxBindInfo;
        }
        return null;
    }
}
