/*
 * Maps the body text onto StaffEmpList with Gson. Subclasses receive the parsed envelope, and its
 * code should be checked before getResult() is used.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.StaffEmpList;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 解析机构编制人员信息（StaffEmpList）的回调
 */
public abstract class ResultCallback3 extends Callback<StaffEmpList> {

    @Override
    public StaffEmpList parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), StaffEmpList.class);
    }
}
