/*
 * Reads the response body as text and lets Gson build an OfsApprovalList. The body can be read
 * only once, so nothing else may read it first.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.OfsApprovalList;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析机构批文列表（OfsApprovalList）的回调
 */
public abstract class ApprovalListCallback extends Callback<OfsApprovalList> {

    @Override
    public OfsApprovalList parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), OfsApprovalList.class);
    }
}
