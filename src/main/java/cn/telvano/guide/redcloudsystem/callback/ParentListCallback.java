/*
 * Parses the body into InternalParentsList with Gson. A missing result field leaves getResult()
 * null, so check it before iterating the internal organisations.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.InternalParentsList;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析内设机构列表（InternalParentsList）的回调
 */
public abstract class ParentListCallback extends Callback<InternalParentsList> {

    @Override
    public InternalParentsList parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), InternalParentsList.class);
    }
}
