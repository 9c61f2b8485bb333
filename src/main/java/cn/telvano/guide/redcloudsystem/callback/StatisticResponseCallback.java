/*
 * Abstract callback parsing a 200 response into a StatisticResponse after patching an empty
 * areaGdp; other statuses return null.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.StatisticResponse;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 统计信息callback
 */
public abstract class StatisticResponseCallback extends Callback<StatisticResponse> {

    @Override
    public StatisticResponse parseNetworkResponse(Response response, int id) throws Exception {
        if (response.code() == 200) {
            String resultStr = response.body().string();
            if (resultStr != null) {
                // Turns "areaGdp":"" into "areaGdp":{} so Gson can read that field as an object
                // instead of meeting a string; any other areaGdp value passes through unchanged.
                resultStr = resultStr.replace("\"areaGdp\":\"\"", "\"areaGdp\":{}");
            }
            Gson gson = new Gson();
            return gson.fromJson(resultStr, StatisticResponse.class);
        }
        return null;
    }
}
