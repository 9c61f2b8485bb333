/*
 * Builds BaseInformation from the response text with a new Gson per call. The id parameter plays
 * no part, so each request parses the same way.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.BaseInformation;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析机构基本信息（BaseInformation）的回调
 */
public abstract class ResultCallback extends Callback<BaseInformation> {

    @Override
    public BaseInformation parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BaseInformation.class);
    }
}
