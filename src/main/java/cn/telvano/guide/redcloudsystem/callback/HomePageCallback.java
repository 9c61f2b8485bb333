/*
 * Abstract callback that turns a 200 response body into a HomePage with Gson.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.HomePage;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 获取首页信息callback
 */
public abstract class HomePageCallback extends Callback<HomePage> {

    @Override
    public HomePage parseNetworkResponse(Response response, int id) throws Exception {
        // Any other status returns null and leaves the body unread.
        if (response.code() == 200) {
            String resultStr = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(resultStr, HomePage.class);
        }
        return null;
    }

}
