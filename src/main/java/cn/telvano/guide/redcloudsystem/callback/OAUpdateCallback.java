/*
 * Abstract callback that parses any response body into an OAUpdate with Gson, without checking the
 * status code.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.OAUpdate;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 获取OA更新信息回调
 */
public abstract class OAUpdateCallback extends Callback<OAUpdate> {

    @Override
    public OAUpdate parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body and closes it, so it can be consumed only here.
        String resultStr = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(resultStr, OAUpdate.class);
    }
}
