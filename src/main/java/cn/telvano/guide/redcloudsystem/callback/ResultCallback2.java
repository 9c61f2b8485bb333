/*
 * Reads the whole body as text and maps it onto OtherMatter with Gson. Any exception from reading
 * or parsing leaves parseNetworkResponse through its throws clause.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.OtherMatter;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析其他事项及附则（OtherMatter）的回调
 */
public abstract class ResultCallback2 extends Callback<OtherMatter> {

    @Override
    public OtherMatter parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), OtherMatter.class);
    }
}
