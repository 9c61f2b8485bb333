/*
 * Abstract callback that parses the response body into an AelDetail with Gson and logs the result
 * before handing it on.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.AelDetail;
import cn.telvano.guide.redcloudsystem.util.LogUtil;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析AelDetail的回调
 */
public abstract class AelDetailCallback extends Callback<AelDetail> {

    @Override
    public AelDetail parseNetworkResponse(Response response, int id) throws Exception {
        String resultStr = response.body().string();
        Gson gson = new Gson();
        AelDetail aelAccount = gson.fromJson(resultStr, AelDetail.class);
        // An empty body makes Gson return null, and toString then throws NullPointerException out
        // of this method.
        LogUtil.logInfo(aelAccount.toString());
        return aelAccount;
    }
}
