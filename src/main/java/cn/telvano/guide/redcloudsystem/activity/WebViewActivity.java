/*
 * Shows a web page in an X5 WebView for the URL, title and source type passed in the starting
 * Intent, and lets the user share, collect or resize articles. The source type in fromType is set
 * at creation and changed when links are followed. It picks which script the share button injects,
 * how the font size changes and which analytics event a collection logs. The share script calls
 * back through the JavascriptBridge registered as comjs, which opens the share dialog; that dialog
 * fills the share fields that the collect entry and onActivityResult read later. Requests to hosts
 * outside a short list get an empty page, and the back key and button walk the WebView history
 * before closing.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.FavoriteArticle;
import cn.telvano.guide.redcloudsystem.bean.Status;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.DownloadUtil;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.LogUtil;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.NumberProgressBar;
import cn.telvano.guide.redcloudsystem.widget.TextSizePopup;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.netease.nim.demo.contact.activity.ShareRecentActivity;
import com.netease.nim.demo.session.extension.ShareAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.webView)
    X5WebView webView;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.pb)
    NumberProgressBar pb;
    @Bind(R.id.backView)
    View backView;

    /**
     * Source type from the Intent's "from" extra, or null if the extra is missing, in which case
     * it matches no type. shouldOverrideUrlLoading may overwrite it, so the share script and font
     * handling follow the page opened last, not only the first one.
     */
    private String fromType;
    WebSettings webSettings;
    /**
     * URL of the current article; the shared link is this value with "?share=1" appended. It stays
     * empty unless fromType was one of the five known types at creation or a followed link
     * reclassified the page.
     */
    private String contentUrl = "";
    /**
     * shareTitle, shareText, shareImageUrl and shareUrl stay null until showShareDialog fills
     * them; the platform callback and onActivityResult read whatever the last dialog stored.
     */
    String shareTitle;
    String shareText;
    String shareImageUrl;
    String shareUrl;
    private String pageTitle;
    /**
     * Set by onReceivedError and cleared by handleBackPress, which acts only while it is true.
     */
    private boolean hasLoadError;
    /**
     * Counts links followed on the guide.example host; handleBackPress steps back again if it is
     * above zero and finishes the activity otherwise.
     */
    private int navigationCount = 0;
    private TextSizePopup fontPopup;
    private Gson gson = new Gson();
    /**
     * Category label saved with a collected article. It is read only when collect is tapped in the
     * share dialog, by which time the share button's click handler has set it.
     */
    private String shareTypeName = "";
    private String pdfUrl = "";
    /**
     * Plain-text title from the last share dialog, used as the collected article's title.
     */
    String contentSummary = "";

    /**
     * Empty, like initView: all set-up happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Logs an analytics event for the four listed type ids, and nothing for any other id, then
     * posts the article as JSON to the collection endpoint. The callback may arrive off the main
     * thread, so every toast goes through the main handler. Success needs HTTP 200 and a Status
     * whose code is "1000"; a msg of "SUCCESS" then shows the success toast, and any other msg is
     * shown as it is.
     */
    private void collectArticle(FavoriteArticle fav) {
        if ("LawAndRegulation".equals(fav.typeId)) {
            MobclickAgent.onEvent(this, "CollectLaw");
        } else if ("RecommendToday".equals(fav.typeId)) {
            MobclickAgent.onEvent(this, "CollectRecommendToday");
        } else if ("LocalExperience".equals(fav.typeId)) {
            MobclickAgent.onEvent(this, "CollectLawLocalExperience");
        } else if ("CPLaw".equals(fav.typeId)) {
            MobclickAgent.onEvent(this, "CollectCPLaw");
        }
        HttpClientHelper.postJson("https://app.guide.example/api/bdt/law/collection/", gson.toJson(fav), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("收藏失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    showToast("收藏失败");
                    return;
                }
                // Any failure while reading or parsing the body, including a Status without a
                // code, ends in the generic failure toast.
                try {
                    String resp = response.body().string();
                    final Status status = gson.fromJson(resp, Status.class);
                    if (status != null && status.code.equals("1000")) {
                        AppContext.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (status.msg.equals("SUCCESS")) {
                                    Toast.makeText(WebViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(WebViewActivity.this, status.msg + "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        showToast("收藏失败");
                    }
                } catch(Exception e) {
                    showToast("收藏失败");
                }
            }
        });
    }

    /**
     * Sets the icon and the click action of the share button. The listener reads fromType at click
     * time, so it follows reclassification, and types other than the five listed do nothing on
     * click.
     */
    private void initShareButton() {
        share.setImageResource(R.mipmap.setting_icon);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logInfo("********** from: " + fromType);
                // Law pages send the inner HTML of the first two section elements to the
                // two-argument bridge method. The next three types send the first header, the
                // first element with class yqzk-detail-info and the first image's src to the
                // three-argument method. The bridge then opens the share dialog, so the dialog
                // appears only if the page script succeeds.
                if ("LawAndRegulation".equals(fromType)) {
                    webView.loadUrl("javascript:window.comjs.loadHtmlContent(document.getElementsByTagName('section')[0].innerHTML," +
                            "document.getElementsByTagName('section')[1].innerHTML);");
                    shareTypeName = "法律法规";
                } else if ("RecommendToday".equals(fromType)) {
                    webView.loadUrl("javascript:window.comjs.loadHtmlContent(document.getElementsByTagName('header')[0].innerHTML," +
                            "document.getElementsByClassName('yqzk-detail-info')[0].innerHTML,document.getElementsByTagName('img')[0].src);");
                    shareTypeName = "今日推荐";
                } else if ("DigitalBB".equals(fromType)) {
                    webView.loadUrl("javascript:window.comjs.loadHtmlContent(document.getElementsByTagName('header')[0].innerHTML," +
                            "document.getElementsByClassName('yqzk-detail-info')[0].innerHTML,document.getElementsByTagName('img')[0].src);");
                    shareTypeName = "数字编办";
                } else if ("LocalExperience".equals(fromType)) {
                    webView.loadUrl("javascript:window.comjs.loadHtmlContent(document.getElementsByTagName('header')[0].innerHTML," +
                            "document.getElementsByClassName('yqzk-detail-info')[0].innerHTML,document.getElementsByTagName('img')[0].src);");
                    shareTypeName = pageTitle;
                } else if ("CPLaw".equals(fromType)) {
                    // CPLaw needs no page script. The dialog opens at once with the page title as
                    // both title and text, and the empty image is swapped for the app logo.
                    // shareTypeName is read only when collect is tapped, so setting it after this
                    // call still takes effect.
                    showShareDialog(contentUrl + "?share=1", pageTitle, pageTitle, "");
                    shareTypeName = "党纪法规";
                }
            }
        });
    }

    /**
     * Applies a font level from 0 to 3, smallest to largest; other values, and other types
     * including CPLaw, change nothing. Law pages are resized by the page's own changeFont script;
     * the other three types use the WebView text size, so level 2, for example, maps to LARGER.
     */
    private void changeFontSize(int size) {
        if ("LawAndRegulation".equals(fromType)) {
            switch (size) {
                case 0:
                    webView.loadUrl("javascript:changeFont(0)");
                    break;
                case 1:
                    webView.loadUrl("javascript:changeFont(1)");
                    break;
                case 2:
                    webView.loadUrl("javascript:changeFont(2)");
                    break;
                case 3:
                    webView.loadUrl("javascript:changeFont(3)");
                    break;
            }
        } else if ("RecommendToday".equals(fromType)
                || "LocalExperience".equals(fromType)
                || "DigitalBB".equals(fromType)) {
            switch (size) {
                case 0:
                    webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                    break;
                case 1:
                    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case 2:
                    webSettings.setTextSize(WebSettings.TextSize.LARGER);
                    break;
                case 3:
                    webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                    break;
            }
        }
    }

    /**
     * Runs after each back step and acts only when the last load failed. It then steps back once
     * more if links were followed, or closes the activity if none were, and clears the error flag
     * so the next back press behaves normally.
     */
    private void handleBackPress() {
        if (share.getVisibility() == View.VISIBLE) {
            share.setVisibility(View.GONE);
        }

        if (hasLoadError) {
            if (navigationCount > 0) {
                webView.goBack();
            } else {
                finish();
            }
            hasLoadError = false;
        }
    }

    /**
     * Builds and shows the share sheet; image must not be null. An empty image, or the one listed
     * URL, becomes the app logo. Title and text are stripped to plain text and trimmed, and the
     * text is cut to 60 characters, so a 100-character text keeps its first 60. The results are
     * kept in fields for the platform callback, the collect entry and onActivityResult.
     */
    private void showShareDialog(final String url, final String title, final String text, String image) {
        String imageUrl = image;
        if ("http://news.guide.example/r/cms/33/53/cb/69/71/8b/b8/eb/yqzk.com/default/img/closeico.png".equals(imageUrl)
                || imageUrl.isEmpty()) {
            imageUrl = "https://app.guide.example/app/logo.png";
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //关闭sso授权
        //分享标题
        oks.setTitle("");
        shareTitle = StringUtils2.toPlainText(title == null ? "" : title).trim();
        shareText = StringUtils2.toPlainText(text == null ? "" : text).trim();
        shareText = shareText.length() > 60 ? shareText.substring(0, 60) : shareText;
        shareImageUrl = StringUtils2.toPlainText(imageUrl);
        shareUrl = url;

        contentSummary = shareTitle;

        oks.setText(title);
        oks.setUrl(url);
        // 关闭静默分享
        oks.setSilent(false);
        //twitter站点地址设置
        oks.setSiteUrl(url);
        // Extra entry with the app logo. It opens ShareRecentActivity with request code 1 to pick
        // a recent contact, and onActivityResult turns the result into a message.
        oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                getResources().getString(R.string.bianbantong), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WebViewActivity.this, ShareRecentActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
        // Each listed platform gets the trimmed title, the cut text and the image instead of the
        // raw title set on the sheet. Both Wechat targets share the article link as a web page.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("QZone".equals(platform.getName())) {
                    MobclickAgent.onEvent(WebViewActivity.this, "RecommendDetailShareQZone");
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setUrl(url);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setSiteUrl(url);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImagePath(shareImageUrl);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
                if ("QQ".equals(platform.getName())) {
                    MobclickAgent.onEvent(WebViewActivity.this, "RecommendDetailShareQQ");
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImagePath(shareImageUrl);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
                if ("Wechat".equals(platform.getName())) {
                    MobclickAgent.onEvent(WebViewActivity.this, "RecommendDetailShareWechat");
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    MobclickAgent.onEvent(WebViewActivity.this, "RecommendDetailShareWechatMoments");
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
            }
        });

        // 去除微博,QQ及QQ空间的分享
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);

        // Two more custom entries follow: collect, and font size, whose listener builds a new
        // TextSizePopup with the current fromType on each click.
        Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), R.drawable.set_font);
        String label = getResources().getString(R.string.set_font_size);
        Bitmap collectLogo = BitmapFactory.decodeResource(getResources(), R.drawable.ssdk_oks_classic_wechatfavorite);
        String collectLabel = getResources().getString(R.string.collect);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontPopup = new TextSizePopup(WebViewActivity.this, webView, backView, fromType);
                fontPopup.show();
            }
        };

        oks.setCustomerLogo(collectLogo, collectLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the summary up to its first line break, so a two-line summary keeps
                // only its first line; a summary without a break is used whole.
                FavoriteArticle fav = new FavoriteArticle();
                fav.typeId = fromType;
                if (contentSummary.contains("\n")) {
                    fav.contentTitle = contentSummary.substring(0, contentSummary.indexOf('\n'));
                } else {
                    fav.contentTitle = contentSummary.replace("\n", "");
                }
                // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as
                // a lone "%"; in that case the raw URL is stored.
                try {
                    fav.contentPath = URLDecoder.decode(contentUrl);
                } catch (IllegalArgumentException e) {
                    fav.contentPath = contentUrl;
                }
                fav.typeName = shareTypeName;
                // userId comes from the app's stored settings, with an empty default.
                fav.userId = BaseApplication.getString("userId", "");
                collectArticle(fav);
            }
        });
        oks.setCustomerLogo(enableLogo, label, listener);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Opens the PDF found by shouldOverrideUrlLoading in FileBrowserActivity. pdfUrl is set there
     * before the page script returns the title, and that title plus ".pdf" becomes the file name.
     */
    private void openPdfFile(final String title) {
        MobclickAgent.onEvent(this, "OpenPublicOpinionPDF");
        Intent intent = new Intent(this, FileBrowserActivity.class);
        intent.putExtra("downloadUrl", pdfUrl);
        intent.putExtra("dir", "资料共享");
        intent.putExtra("fileName", title + ".pdf");
        startActivity(intent);
        overridePendingTransition(R.anim.page_in, R.anim.page_out);
    }

    /**
     * Case-insensitive match of a host against a lowercase domain or any subdomain of it.
     * "News.Guide.Example" matches "guide.example", but "otherguide.example" does not, because a
     * dot must come before the domain. A null host, which Uri.getHost gives for a URL without one,
     * never matches.
     */
    private static boolean hostMatches(String host, String domain) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Allow list for request interception: a host passes if it equals, or is a subdomain of, any
     * of the four entries.
     */
    private static boolean isAllowedHost(String host) {
        return hostMatches(host, "guide.example")
                || hostMatches(host, "172.17.80.166")
                || hostMatches(host, "172.17.80.51")
                || hostMatches(host, "kaoshiyun.com.cn");
    }

    /**
     * Posts the toast to the main thread, so callbacks on other threads can use it.
     */
    private void showToast(final String toast) {
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WebViewActivity.this, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed pick counts. The result must carry the chosen session id in the "data"
        // extra and the session kind in "type".
        if (resultCode != RESULT_OK) {
            return;
        }
        String selected = data.getStringExtra("data");
        int from = data.getIntExtra("type", 0);
        if (TextUtils.isEmpty(selected)) {
            return;
        }
        IMMessage message;
        // The attachment is built from the fields stored by the last share dialog, then turned
        // into a JSON object through a fastjson round trip.
        ShareAttachment.Share shareMsg = new ShareAttachment().new Share(
                shareImageUrl, shareUrl, shareTitle, shareText);
        ShareAttachment shareAttachment = new ShareAttachment(JSON.parseObject(JSON.toJSONString(shareMsg)));
        switch (requestCode) {
            case 1:
                // A type of 2 sends to a team session; any other value, including the default 0,
                // sends to a one-to-one session.
                if (from == 2) {
                    message = MessageBuilder.createCustomMessage(selected,
                            SessionTypeEnum.Team, "链接", shareAttachment);
                } else {
                    message = MessageBuilder.createCustomMessage(selected,
                            SessionTypeEnum.P2P, "链接", shareAttachment);
                }
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                ToastUtil.showText("分享成功");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The back button returns to the first page of the history. The back key, by contrast,
        // goes back one page, except on the exam result page.
        switch (v.getId()) {
            case R.id.ivBack:
                share.setVisibility(View.GONE);
                if (webView.canGoBack()) {
                    do {
                        webView.goBack();
                    } while(webView.canGoBack());
                    handleBackPress();
                } else {
                    finish();
                    overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
                break;
        }
    }

    /**
     * Reads the Intent extras, configures the WebView, registers the bridge and starts loading,
     * then installs both clients.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        fromType = getIntent().getStringExtra("from");
        initShareButton();
        // Only these five types start with a visible share button and a content URL; any other
        // type hides the button.
        if ("DigitalBB".equals(fromType)
                || "RecommendToday".equals(fromType)
                || "LawAndRegulation".equals(fromType)
                || "LocalExperience".equals(fromType)
                || "CPLaw".equals(fromType)) {
            contentUrl = url;
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }

        tvTitle.setText(pageTitle);
        ivBack.setVisibility(View.VISIBLE);//要hide的话改为View.GONE
        ivBack.setOnClickListener(this);

        webSettings = webView.getSettings();
        // Local file access, the app cache and the HTTP cache are off, so each load comes from the
        // network. JavaScript must stay on for the injected scripts and the comjs bridge.
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);//是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 设置JavascriptBridge对象
        webView.addJavascriptInterface(new JavascriptBridge(), "comjs");
        // 显示加载中
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));

        // The bridge is registered above, before this first load, so the first page can already
        // call comjs; the clients are set right after.
        webView.loadUrl(url);
        LogUtil.logInfo("Load URL:" + url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs after every finished page. The first weui-footer element is removed on
                // every page, and the exam pages below also lose their navigation and search bars.
                webView.loadUrl("javascript:document.getElementsByClassName('weui-footer')[0].remove();");
                if (s.contains("www.kaoshiyun.com.cn/user/exam/kscj.html")) {
                    webView.loadUrl("javascript:document.getElementsByClassName('weui-navbar1')[0].remove();");
                }
                if (s.contains("www.kaoshiyun.com.cn/user/exam/cjlb.html") ||
                        s.contains("www.kaoshiyun.com.cn/user/exam/kslb.html")) {
                    webView.loadUrl("javascript:document.getElementsByClassName('weui-tabbar')[0].remove();");
                    webView.loadUrl("javascript:document.getElementsByClassName('weui-search-bar')[0].remove();");
                    webView.loadUrl("javascript:document.getElementsByClassName('weui-navbar')[0].remove();");
                }
            }

            // 设置在webView点击打开的新链接在当前的webView打开，而不跳转到新的浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Always returns true, so the WebView never follows a link on its own; only links
                // loaded here open. The bare exam site root is dropped, and links to any other
                // host go nowhere.
                LogUtil.logInfo("Click URL:" + s);
                if (s.equals("http://m.kaoshiyun.com.cn/")) {
                    return true;
                }
                String clickHost = Uri.parse(s).getHost();
                if (hostMatches(clickHost, "guide.example")) {
                    if (s.contains(".pdf")) {
                        pdfUrl = s;
                        webView.loadUrl("javascript:window.comjs.getTitle(document.getElementsByTagName('h1')[0].innerHTML)");
                    } else {
                        view.loadUrl(s);
                        navigationCount++;
                        // Reclassifying by URL changes fromType and contentUrl, which changes the
                        // share button script and font handling. Checks run in order "jrtt",
                        // "szbb", then the parameter a=1, and the first match wins.
                        if (s.contains("jrtt")) {
                            MobclickAgent.onEvent(WebViewActivity.this, "RecommendTodayDetail");
                            fromType = "RecommendToday";
                            contentUrl = s;
                        } else if (s.contains("szbb")){
                            fromType = "DigitalBB";
                            contentUrl = s;
                        } else if ("1".equals(DownloadUtil.parseUrlParams(s).get("a"))) {
                            MobclickAgent.onEvent(WebViewActivity.this, "RecommendTodayDetail");
                            fromType = "LocalExperience";
                            contentUrl = s;
                        }
                    }
                }
                if (hostMatches(clickHost, "kaoshiyun.com.cn")) {
                    view.loadUrl(s);
                }
                return true;
            }

            // 只放行白名单主机的请求，其余返回空内容
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the WebView fetch the resource normally. Any other host, or
                // a request without a URL, gets an empty text/html response whose stream ends at
                // once. This overload takes the request object; the next one takes the URL string.
                if (request.getUrl() != null && isAllowedHost(request.getUrl().getHost())) {
                    return null;
                }
                return new WebResourceResponse("text/html", "UTF-8", new InputStream() {
                    @Override
                    public int read() throws IOException {
                        return -1;
                    }
                });
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Same rule for the string form of the request.
                if (url != null && isAllowedHost(Uri.parse(url).getHost())) {
                    return null;
                }
                return new WebResourceResponse("text/html", "UTF-8", new InputStream() {
                    @Override
                    public int read() throws IOException {
                        return -1;
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only flags the failure; the next back step reads the flag in handleBackPress.
                hasLoadError = true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // At 100% the loading layout is switched away. ybtj, szbb and a=1 (parameter) pages get the
            // stored text size again (default 1, normal) and show the share button. "/yqzk/" pages
            // are reset to normal size and hide it.
            @Override
            public void onProgressChanged(WebView view, int i) {
                if (i == 100) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    // 后退的时候会改变textsize
                    if (webView != null && webView.getOriginalUrl() != null
                            && (webView.getOriginalUrl().contains("ybtj")
                            || webView.getOriginalUrl().contains("szbb")
                            || "1".equals(DownloadUtil.parseUrlParams(webView.getOriginalUrl()).get("a")))) {
                        if (null != WebViewActivity.this.share) {
                            changeFontSize(BaseApplication.getInt("textsize", 1));
                            share.setVisibility(View.VISIBLE);
                        }
                    } else if (webView != null && webView.getOriginalUrl() != null
                            && webView.getOriginalUrl().contains("/yqzk/")) {
                        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                        share.setVisibility(View.GONE);
                    }
                } else {
                    if (emptyLayout != null) {
                        // The loading layout shows the percentage, so a progress of 42 gives
                        // "已加载42%".
                        emptyLayout.setErrorMessage("已加载" + i + "%");
                    }
                }
                super.onProgressChanged(view, i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the window's decor view before it is destroyed and its
        // field cleared.
        super.onDestroy();

        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.removeView(webView);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 返回键优先在网页历史中后退，无可后退页面时关闭页面。
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling; the back key is always consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        share.setVisibility(View.GONE);
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            LogUtil.logInfo("Back from URL:" + webView.getUrl());
            // 成绩页直接退回到历史记录的起点
            if (webView.getUrl().contains("http://www.kaoshiyun.com.cn/user/exam/kscj.html")) {
                do {
                    webView.goBack();
                } while(webView.canGoBack());
            } else {
                webView.goBack();
            }
            handleBackPress();
        } else {
            finish();
            overridePendingTransition(R.anim.page_in, R.anim.page_out);
        }
        return true;
    }

    public class JavascriptBridge {
        // 由页面的JavaScript调用，传回PDF的标题
        @JavascriptInterface
        public void getTitle(final String title) {
            // Reached through the script injected for a .pdf link, after pdfUrl is set.
            openPdfFile(title);
        }

        @JavascriptInterface
        public void loadHtmlContent(final String header, final String content, final String imageUrl) {
            // Three-argument form, called by the share script on RecommendToday, DigitalBB and
            // LocalExperience pages.
            LogUtil.logInfo("header:" + header);
            LogUtil.logInfo("content:" + content);
            // The bridge runs on the WebView's own thread; the dialog is built on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(contentUrl + "?share=1", header, content, imageUrl);
                }
            });
        }

        @JavascriptInterface
        public void loadHtmlContent(final String header, final String content) {
            // Two-argument form, used by law pages; the empty image makes showShareDialog use the
            // app logo.
            LogUtil.logInfo("header2:" + header);
            LogUtil.logInfo("content2:" + content);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(contentUrl + "?share=1", header, content, "");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views WebViewActivity$$ViewBinder copies into the fields above.
        return R.layout.webview;
    }
}
