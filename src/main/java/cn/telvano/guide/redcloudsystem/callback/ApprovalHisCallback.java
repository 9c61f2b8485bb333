/*
 * Gives subclasses an ApprovalHis: the body text is read once and handed to a fresh Gson, and
 * malformed JSON makes fromJson throw out of parseNetworkResponse.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.ApprovalHis;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析历史沿革（ApprovalHis）的回调
 */
public abstract class ApprovalHisCallback extends Callback<ApprovalHis> {

    @Override
    public ApprovalHis parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ApprovalHis.class);
    }
}
