/*
 * Converts each response into a FunctionRespList by reading the body text and passing it to a new
 * Gson. Subclasses handle the parsed list and any error.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.FunctionRespList;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析主要职能列表（FunctionRespList）的回调
 */
public abstract class FunctionListCallback extends Callback<FunctionRespList> {

    @Override
    public FunctionRespList parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), FunctionRespList.class);
    }
}
