/*
 * Abstract okhttputils callback that reads the response body as text and maps it to an Account
 * with Gson; subclasses supply the remaining Callback methods.
 */
package cn.telvano.guide.redcloudsystem.callback;

import cn.telvano.guide.redcloudsystem.bean.Account;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AccountCallback extends Callback<Account> {

    @Override
    public Account parseNetworkResponse(Response response, int id) throws Exception {
        // Other status codes return null without reading the body.
        if (response.code() == 200) {
            Account account;
            String resultStr = response.body().string();
            Gson gson = new Gson();
            account = gson.fromJson(resultStr, Account.class);
            return account;
        }
        return null;
    }
}
