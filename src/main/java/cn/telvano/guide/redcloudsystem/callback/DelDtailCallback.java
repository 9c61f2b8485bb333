/*
 * Abstract callback shaped like the AelDetail one: Gson maps the body to a DelDtail, which is
 * logged and returned.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.DelDtail;
import cn.telvano.guide.redcloudsystem.util.LogUtil;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Description:解析DelDtail的回调
 */
public abstract class DelDtailCallback extends Callback<DelDtail> {

    @Override
    public DelDtail parseNetworkResponse(Response response, int id) throws Exception {
        String resultStr = response.body().string();
        Gson gson = new Gson();
        DelDtail delAccount = gson.fromJson(resultStr, DelDtail.class);
        // Relies on a non-null parse result; an empty body gives null from Gson and this line then
        // throws NullPointerException.
        LogUtil.logInfo(delAccount.toString());
        return delAccount;
    }
}
