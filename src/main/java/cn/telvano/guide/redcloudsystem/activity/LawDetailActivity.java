/*
 * Shows one law record. The header rows come straight from the LawInfo passed in the launching
 * intent, and the full text is fetched by posting those same fields as JSON to a remote endpoint.
 * The HTTP callback does no view work itself; it only turns the outcome into a Message for the
 * handler field. The handler switches the empty-layout state and, on success, strips links from
 * the returned HTML, wraps it in a page and loads it into the X5 web view. The stored "textsize"
 * index is applied to that web view at setup, and the settings icon opens a TextSizePopup for it.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.LawAddressResponse;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.TextSizePopup;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.smtt.sdk.WebSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LawDetailActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.tvLawTitle)
    TextView tvLawTitle;
    @Bind(R.id.tvDepartment)
    TextView tvDepartment;
    @Bind(R.id.tvNo)
    TextView tvNo;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvExeDate)
    TextView tvExeDate;
    @Bind(R.id.tvTimeLine)
    TextView tvTimeLine;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvContent)
    X5WebView tvContent;
    @Bind(R.id.backView)
    View backView;

    /**
     * Request body for loadData. putLawParams fills it once, and every retry from the empty layout
     * sends it again unchanged.
     */
    private Map<String, String> params = new HashMap<>();
    private Gson gson = new Gson();
    private TextSizePopup moreMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_law_detail;
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.setting_icon);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        // Stored size index. When nothing is stored, the default 1 gives NORMAL in applyTextSize.
        int textsize = BaseApplication.getInt("textsize", 1);
        applyTextSize(textsize);

        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        // Tapping the empty layout retries. With a network it shows loading again and refetches
        // with the same params; without one it switches to the network-error state and does not
        // call loadData.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void initData() {
        // The launching intent must carry a serializable LawInfo under "law". Its fields fill the
        // header rows and then become the request body, so putLawParams has to run before
        // loadData.
        LawInfo info = (LawInfo) getIntent().getSerializableExtra("law");
        txtTitle.setText("详情");
        tvLawTitle.setText(valueOrDash(info.title));
        tvDepartment.setText(valueOrDash(info.issueDepartment));
        tvNo.setText(valueOrDash(info.documentNo));
        tvDate.setText(valueOrDash(info.issueDate));
        tvExeDate.setText(valueOrDash(info.implementDate));
        tvTimeLine.setText(valueOrDash(info.timeliness));
        tvLevel.setText(valueOrDash(info.effectiveness));
        putLawParams(info);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivMore:
                // A new TextSizePopup is built on every tap and replaces the previous reference in
                // moreMenu. It receives the web view and backView along with the tag "LAW".
                moreMenu = new TextSizePopup(this, tvContent, backView, "LAW");
                moreMenu.show();
                break;
        }
    }

    // what: 0 = detail loaded, 1 = no data, 2 = request failed
    public Handler handler = new Handler() {

        // dispatchMessage is overridden rather than handleMessage, so every message is handled
        // here directly. The no-argument Handler is tied to the looper of the thread that
        // constructs the activity, and loadData's callback reaches view code only by sending
        // messages to it.
        @Override
        public void dispatchMessage(Message msg) {
            // Once the activity is finishing, a late network result is dropped instead of updating
            // views that are being torn down.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    LawAddressResponse info = (LawAddressResponse) msg.obj;
                    String html;
                    // Anchor tags are removed but their inner text is kept, so <a href='x'>Article
                    // 5</a> becomes Article 5. Then the whole parenthesised related-regulations
                    // block and its two trailing <br> are cut out; [^）]+ keeps the match inside
                    // one pair of full-width brackets.
                    String result = info.result.replaceAll("<a[^>]+>", "").replaceAll("</a>", "")
                            .replaceAll("（<font class='FBLXTITLE'>相关法规[^）]+）<br><br>", "");
                    result = "<div class=\"markdown-text\">" + result + "</div>";
                    // The page links the light content and markdown stylesheets from the app's
                    // assets and fixes the viewport scale. Its script adds a click handler that
                    // passes the src of a clicked image to window.imageBridge.openImage, unless
                    // the image's parent is a link.
                    html = "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "<meta charset=\"UTF-8\">\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                            "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/css/content_light.css\">\n" +
                            "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/css/markdown_light.css\">\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<div id=\"markdown-container\">\n" +
                            result +
                            "\n</div>\n" +
                            "<script>\n" +
                            "(function() {\n" +
                            "    var markdownContainer = document.getElementById('markdown-container');\n" +
                            "    markdownContainer.onclick = function (event) {\n" +
                            "        if (event.target.nodeName === 'IMG') {\n" +
                            "            if (event.target.parentNode.nodeName !== 'A') {\n" +
                            "                window.imageBridge.openImage(event.target.src);\n" +
                            "            }\n" +
                            "        }\n" +
                            "    };\n" +
                            "})();\n" +
                            "</script>\n" +
                            "</body>\n" +
                            "</html>";
                    tvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                case 1:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setErrorMessage(getString(R.string.data_empty));
                    break;
                // Only what 2, sent from onFailure, reaches the network-error state. Non-200
                // statuses and unparseable bodies arrive as 1 and show as no data.
                case 2:
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    break;
                default:
                    break;
            }
        }
    };

    private void loadData() {
        // The callback never touches views. It reports each outcome to handler as a what code, and
        // only the success case attaches the parsed response.
        HttpClientHelper.postJson("https://law-api.example/api/bdt/law/ssjs/", gson.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 is parsed. Any other status closes the body and is shown as no
                // data rather than as a network error.
                if (response.code() == 200) {
                    String responseData = response.body().string();
                    LawAddressResponse info;
                    // A body that is not valid JSON for LawAddressResponse is caught and treated
                    // like a null parse result, so it also ends as what 1.
                    try {
                        info = gson.fromJson(responseData, LawAddressResponse.class);
                    } catch (JsonParseException e) {
                        info = null;
                    }
                    if (info != null) {
                        // Only the service code "1000" counts as success. The parsed response
                        // travels in msg.obj so the handler can read its result HTML.
                        if ("1000".equals(info.code)) {
                            Message msgDetail = Message.obtain();
                            msgDetail.obj = info;
                            msgDetail.what = 0;
                            handler.sendMessage(msgDetail);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    response.body().close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Null, "" and the literal "none" all become "--". A single space is not empty to
     * TextUtils.isEmpty, so " " is shown as is.
     */
    private String valueOrDash(String text) {
        if (TextUtils.isEmpty(text) || text.equals("none")) {
            return "--";
        } else {
            return text;
        }
    }

    /**
     * Copies fifteen LawInfo fields into params under their own names, so the request echoes the
     * record back to the server. A null field is stored as a null value, since HashMap allows it.
     */
    private void putLawParams(LawInfo info) {
        params.put("revisedBasis", info.revisedBasis);
        params.put("effectiveness", info.effectiveness);
        params.put("gid", info.gid);
        params.put("implementDate", info.implementDate);
        params.put("title", info.title);
        params.put("issueDepartment", info.issueDepartment);
        params.put("effectivenessDic", info.effectivenessDic);
        params.put("documentNo", info.documentNo);
        params.put("library", info.library);
        params.put("failureBasis", info.failureBasis);
        params.put("timeliness", info.timeliness);
        params.put("partialFailureBasis", info.partialFailureBasis);
        params.put("category", info.category);
        params.put("issueDate", info.issueDate);
        params.put("timelinessDic", info.timelinessDic);
    }

    /**
     * Maps the stored index to the web view's text size: 0 smaller, 1 normal, 2 larger, 3 largest.
     * Any other value leaves the current setting untouched.
     */
    private void applyTextSize(int mTextSize) {
        switch (mTextSize) {
            case 0:
                tvContent.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                tvContent.getSettings().setTextSize(WebSettings.TextSize.NORMAL);//设置成正常
                break;
            case 2:
                tvContent.getSettings().setTextSize(WebSettings.TextSize.LARGER);//设置成很大
                break;
            case 3:
                tvContent.getSettings().setTextSize(WebSettings.TextSize.LARGEST);//设置成最大
                break;
        }
    }

}
