/*
 * Subclasses write only the result and error handlers. parseNetworkResponse reads the entire body
 * as one string, which consumes it, then Gson maps it onto OfsApproval.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.OfsApproval;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析单个批文（OfsApproval）的回调
 */
public abstract class ApprovalCallBack extends Callback<OfsApproval> {

    @Override
    public OfsApproval parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), OfsApproval.class);
    }
}
