/*
 * Looks up whois data for one domain and shows it as labelled rows. initData reads the domain from
 * the intent and starts loadData. loadData posts it as a form field, parses the JSON reply with
 * Gson and, on success, walks the "key: value" result lines into the matching TextItemView rows.
 * emptyLayout is shared by every path: it shows loading while a request runs, a network error, or
 * a no-data message, and it is hidden only when rows are filled. Tapping it retries when the
 * network is up. loadData uses emptyLayout, so it must run after the views are bound.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.DomainNameResponse;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.TextItemView;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Shows the whois details for the domain passed in the "domainName" extra, filling one TextItemView
 * per known field of the reply.
 */
public class DomainNameDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.llItem)
    LinearLayout llItem;
    @Bind(R.id.dnsName)
    TextItemView dnsName;
    @Bind(R.id.dnsID)
    TextItemView dnsID;
    @Bind(R.id.dnsUpdatedDate)
    TextItemView dnsUpdatedDate;
    @Bind(R.id.dnsRegDate)
    TextItemView dnsRegDate;
    @Bind(R.id.dnsExpirDate)
    TextItemView dnsExpirDate;
    @Bind(R.id.dnsRegName)
    TextItemView dnsRegName;
    @Bind(R.id.dnsRegOrg)
    TextItemView dnsRegOrg;
    @Bind(R.id.dnsStatus)
    TextItemView dnsStatus;
    @Bind(R.id.dnsServer1)
    TextItemView dnsServer1;
    @Bind(R.id.dnsServer2)
    TextItemView dnsServer2;
    @Bind(R.id.dnsServer3)
    TextItemView dnsServer3;
    @Bind(R.id.dnsSEC)
    TextItemView dnsSEC;
    /**
     * Set once from the intent and resent on each retry; it is null if the caller passed no
     * "domainName" extra.
     */
    private String domainName;

    @Override
    public void initData() {
        domainName = getIntent().getStringExtra("domainName");
        loadData();
    }

    @Override
    public void initView() {

        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.GONE);
        // The title is fixed text and not the domain, so this screen never shows the queried name
        // in its header.
        tvTitle.setText("详细信息");

        ivBack.setOnClickListener(this);
        // Retry handler: it only sends a new request when NetworkUtils reports a connection.
        // Otherwise it swaps to the network error state without calling loadData.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    loadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });

    }

    /**
     * Each call sends a new request and resets emptyLayout to loading; the callbacks below later
     * replace that state with an error, no data, or the filled rows.
     */
    private void loadData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("domain", domainName);
        // The form carries a single field, "domain". The reply arrives as a raw string so that it
        // can be searched for text below as well as parsed.
        HttpClientHelper.postForm("https://service.example/api/whois/domain", maps, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only sets the error type and leaves any earlier message in
                // place.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // Any exception while parsing or filling rows, such as malformed JSON or a null
                // result list, is caught below and shown as the generic failure message.
                try {
                    Gson gson = new Gson();
                    DomainNameResponse domainNameResponse = gson.fromJson(response, DomainNameResponse.class);
                    // Gson returns null for an empty body.
                    if (domainNameResponse == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage("查询失败");
                        return;
                    }
                    // Only code "1000" leads to the rows; any other code, or a null code, gives
                    // the failure message.
                    if ("1000".equals(domainNameResponse.getCode())) {
                        // A rate-limit reply still carries code 1000, so it is detected by
                        // searching the raw text, and this check must come before the size check.
                        if (response.contains("In one minute")) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setErrorMessage("您的操作过于频繁，请等待1分钟后重试");
                        } else if (domainNameResponse.getResult().size() < 10) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setErrorMessage("您查询的域名名称不正确或尚未注册，请重新输入");
                        } else {
                            // Hiding the overlay reveals the rows. Fields that have no matching
                            // line keep whatever content the layout gave them.
                            emptyLayout.setVisibility(View.GONE);
                            // counts the name servers filled so far; stops advancing at the third slot
                            int serverIndex = 0;
                            for (String line : domainNameResponse.getResult()) {
                                // Because split drops trailing empty strings, a line "key: " gives
                                // one part and is skipped, and a value containing another ": "
                                // gives three parts and is skipped as well. A kept value is
                                // therefore never empty.
                                String[] keyValue = line.split(": ");
                                if (keyValue.length != 2) continue;
                                // Keys must match exactly, both languages included; unknown keys
                                // fall through every branch and are ignored.
                                if (keyValue[0].equals("域名(Domain Name)")) {
                                    dnsName.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("域名ID(Domain ID)")) {
                                    dnsID.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("更新时间(Updated Date)")) {
                                    dnsUpdatedDate.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("注册时间(Creation Date)")) {
                                    dnsRegDate.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("到期时间(Registry Expiry Date)")) {
                                    dnsExpirDate.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("注册联系人姓名(Registrant Name)")) {
                                    // Only the first character of the registrant name is shown,
                                    // followed by "**". For example, a three-character name shows
                                    // as its first character plus "**". The value is non-empty
                                    // here, so substring cannot throw.
                                    dnsRegName.setContent(keyValue[1].substring(0, 1) + "**");
                                } else if (keyValue[0].equals("注册联系人组织(Registrant Organization)")) {
                                    dnsRegOrg.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("域状态(Domain Status)")) {
                                    dnsStatus.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("域名服务器(Name Server)") && serverIndex == 0) {
                                    serverIndex += 1;
                                    dnsServer1.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("域名服务器(Name Server)") && serverIndex == 1) {
                                    serverIndex += 1;
                                    dnsServer2.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("域名服务器(Name Server)") && serverIndex == 2) {
                                    dnsServer3.setContent(keyValue[1]);
                                } else if (keyValue[0].equals("域名系统安全扩展协议(DNSSEC)")) {
                                    dnsSEC.setContent(keyValue[1]);
                                }

                            }
                        }


                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage("查询失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and fill failures use the same no-data message as a non-1000 code, so
                    // the user cannot tell them apart.
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setErrorMessage("查询失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, in initView.
        if (v.getId() == R.id.iv_back) {
            finish();
            overridePendingTransition(R.anim.page_in, R.anim.page_out);
        }
    }


    /**
     * The layout must contain every id bound above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_domain_detail;
    }
}
