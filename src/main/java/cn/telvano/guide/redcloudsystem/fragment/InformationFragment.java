/*
 * Shows a row of category shortcuts above an embedded page in an X5 web view, with a loading/error
 * overlay and pull-to-refresh. onCreate builds the category list once. onCreateView inflates and
 * binds the layout, then initViews wires the grid, overlay and refresh listeners, and initData
 * configures and loads the web view. The pageLoaded flag is set by the progress callback and
 * cleared by the error callback, and it decides whether a later onCreateView reuses the cached
 * view or builds everything again. Links tapped in the page never navigate in place; same-site
 * links open WebViewActivity with a title chosen from the URL.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.CommunicationActivity;
import cn.telvano.guide.redcloudsystem.activity.DataShareActivity;
import cn.telvano.guide.redcloudsystem.activity.LawsActivity;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;
import cn.telvano.guide.redcloudsystem.adapter.CategoryGridAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.CategoryInfo;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.util.DownloadUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.libraries.pullrefresh.OnPullRefreshListener;
import cn.telvano.guide.redcloudsystem.libraries.pullrefresh.PullRefreshLayout;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.SupportGridView;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

public class InformationFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.loadingLayout)
    EmptyLayout emptyLayout;

    /**
     * Built once in onCreate and read by the grid adapter; its size also sets the grid's column
     * count.
     */
    public ArrayList<CategoryInfo> categories = new ArrayList<>();

    @Bind(R.id.gridViewItem)
    SupportGridView gridView;
    @Bind(R.id.webViewRecommend)
    X5WebView webViewRecommend;
    @Bind(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    /**
     * The page shown in the web view; the overlay tap and pull-to-refresh handlers reload this
     * same address.
     */
    private String url = "http://news.portal.example/xxq/";
    /**
     * True only after a load reaches 100% with the network up and the error page not showing.
     * While it is false, onCreateView rebuilds the view.
     */
    private boolean pageLoaded = false;
    /**
     * Any message closes the refresh indicator, and the null check covers a message that arrives
     * after the views are unbound. Both the 5 s fallback from onRefresh and the immediate message
     * at 100% progress end up here, so it can run twice for one refresh.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    };

    /**
     * The first two categories are always added. Each of the other two is added only when the
     * stored userType is not 3 (1 is assumed when unset) and its ChannelData.cache entry is not
     * "0". For example, with userType 2 and a cache mapping XX.JL to "0" the list gets three
     * entries; with a null cache it gets four.
     */
    private void initCategories() {
        categories.add(new CategoryInfo("今日推荐", R.mipmap.icon_sugg, "http://news.portal.example/mobile/jrtj/",
                "RecommendToday", "", true));
        categories.add(new CategoryInfo("舆情周刊", R.mipmap.icon_ps, "http://news.portal.example/mobile/yqzk/",
                "PublicOpinion", "", true));
        if (BaseApplication.getInt("userType", 1) != 3) {
            if(ChannelData.cache == null || !"0".equals(ChannelData.cache.get("XX.JL"))) {
                categories.add(new CategoryInfo("业务交流", R.mipmap.icon_commu, "",
                        "BBS", "XX.JL", true));
            }
        }
        if (BaseApplication.getInt("userType", 1) != 3) {
            if(ChannelData.cache == null || !"0".equals(ChannelData.cache.get("XX.ZL"))) {
                categories.add(new CategoryInfo("资料共享", R.mipmap.icon_share, "",
                        "DataSharing", "XX.ZL", true));
            }
        }
    }

    private void initViews() {
        tvTitle.setText("信息圈");
        webViewRecommend.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        gridView.setAdapter(new CategoryGridAdapter(getActivity(), categories));
        // One column per category keeps every shortcut in a single row, two to four columns wide.
        gridView.setNumColumns(categories.size());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap is first logged under category.umengID, then the title alone picks the
                // screen; a title that matches no branch opens nothing.
                CategoryInfo category = (CategoryInfo) parent.getItemAtPosition(position);
                MobclickAgent.onEvent(getActivity(),category.umengID);
                if("今日推荐".equals(category.title) || "舆情周刊".equals(category.title)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // Only these two categories carry a page URL; the others have an empty URL and
                    // open their own activities.
                    intent.putExtra("url", category.url);
                    intent.putExtra("title", category.title);
                    startActivity(intent);
                } else if ("业务交流".equals(category.title)) {
                    Intent intent = new Intent(getActivity(), CommunicationActivity.class);
                    startActivity(intent);
                } else if ("法律法规".equals(category.title)) {
                    Intent intent = new Intent(getActivity(), LawsActivity.class);
                    startActivity(intent);
                } else if ("资料共享".equals(category.title)) {
                    Intent intent = new Intent(getActivity(), DataShareActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Tapping the overlay retries the load. With a network it switches to the loading state
        // and reloads url; without one it shows the network error text.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable()){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    webViewRecommend.loadUrl(url);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }

            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a tap delivered after the views were unbound.
                if (emptyLayout != null) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        emptyLayout.setErrorMessage(getString(R.string.loading));
                        webViewRecommend.loadUrl(url);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.network_error));
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                webViewRecommend.loadUrl(url);
                // Closes the indicator after 5000 ms even if the page never reaches 100% progress.
                refreshHandler.sendEmptyMessageDelayed(0, 5000);//默认5s 加载完成后隐藏
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
    @SuppressWarnings("deprecation")
    @Override
    public void initData() {
        // File access is off, while JavaScript, DOM storage and the app cache are on. The cache,
        // database and geolocation stores each get a private app directory from getDir.
        WebSettings settings = webViewRecommend.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAllowFileAccess(false);//禁止访问文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        settings.setSupportMultipleWindows(false);//是否支持多窗口
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setJavaScriptEnabled(true);//支持js
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓冲大小
        settings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getActivity().getDir("databases",Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webViewRecommend.loadUrl(url);
        webViewRecommend.setWebViewClient(new WebViewClient() {
             @Override
             public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                 // The bundled error page is loaded before the isAdded check, so the web view
                 // shows it even when the fragment is detached. onProgressChanged later recognizes
                 // that URL and leaves the overlay as set here.
                 webView.loadUrl("file:///android_asset/network_error.html");
                 // Cleared so that the next onCreateView builds a fresh view and retries the load.
                 pageLoaded = false;
                 if (!isAdded()) {
                     return;
                 }
                 if (emptyLayout == null){
                     return;
                 }
                 // Both branches use the error state. With the network up the text offers a
                 // reload; otherwise it reports the network error.
                 if (NetworkUtils.isNetworkAvailable()){
                     emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                     emptyLayout.setErrorMessage(getString(R.string.reload));
                 } else {
                     emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                     emptyLayout.setErrorMessage(getString(R.string.network_error));
                 }
                }

                @Override
                @SuppressLint("NewApi")
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Requests with no host, or whose host contains the site's domain string, get
                    // null, so the web view loads them normally. Any other host gets an empty
                    // text/html response whose stream ends at once (read returns -1), so off-site
                    // resources load as nothing.
                    String domain = request.getUrl().getHost();
                    if (domain == null || domain.contains("portal.example")) {
                        return null;
                    } else {
                        // 拦截站外资源，返回空内容
                        return new WebResourceResponse("text/html", "UTF-8", new InputStream() {
                            @Override
                            public int read() throws IOException {
                                return -1;
                            }
                        });
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // If decoding throws, decodeUrl stays empty, the domain test below fails and
                    // the tap is dropped.
                    String decodeUrl = "" ;
                    try {
                        decodeUrl = URLDecoder.decode(url, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // Because true is returned below, the web view never follows a link itself:
                    // same-site links open in WebViewActivity and all others are ignored.
                    if (decodeUrl.contains("portal.example")) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", decodeUrl);
                        String title = "";
                        if (decodeUrl.contains("/ybtj/")) {
                            MobclickAgent.onEvent(getActivity(),"InfoToRecommendDetail");
                            title = "今日推荐";
                            intent.putExtra("title", title);
                            intent.putExtra("from","RecommendToday");
                        } else if (decodeUrl.contains("/yqzk/")) {
                            MobclickAgent.onEvent(getActivity(),"InfoToPublicOpinionDetail");
                            title = "舆情周刊";
                            intent.putExtra("title", title);
                        } else {
                            // Other same-site links take their title from the query parameters and
                            // fall back to the default detail title when it is absent or empty.
                            Map<String, String> queryParams = DownloadUtil.parseUrlParams(decodeUrl);
                            title = queryParams.get("title");
                            intent.putExtra("title", TextUtils.isEmpty(title) ? "详情":title);
                            // Only a URL whose "a" parameter is "1" is tagged LocalExperience.
                            if ("1".equals(queryParams.get("a"))) {
                                intent.putExtra("from", "LocalExperience");
                            }
                        }

                        startActivity(intent);
                    }
                    return true;

                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // This String overload tests the whole URL rather than only its host. It also
                    // lets bundled asset URLs through so the error page can load.
                    if (url.contains("portal.example") || url.startsWith("file:///android_asset/")) {
                        return null;
                    } else {
                        return new WebResourceResponse("text/html", "UTF-8", new InputStream() {
                            @Override
                            public int read() throws IOException {
                                return -1;
                            }
                        });
                    }
                }
            });

        webViewRecommend.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                // At 100%, the overlay is hidden and pageLoaded is set only when the network is
                // up. In both cases the refresh indicator closes at once. The isAdded and null
                // checks cover a load finishing after detach or unbind. The bundled error page
                // leaves the overlay and pageLoaded as onReceivedError set them.
                if (i == 100) {

                    if (isAdded() && emptyLayout != null) {
                        if ("file:///android_asset/network_error.html".equals(view.getUrl())) {
                            // Keep the error overlay shown.
                        } else if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            pageLoaded = true;
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                        // Sent even when the error page finished loading, so a pull-to-refresh
                        // ends as soon as loading completes instead of waiting 5 s.
                        refreshHandler.sendEmptyMessage(0);
                    }
                }
                super.onProgressChanged(view, i);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, so a rebuilt view reuses the same category list instead
        // of adding the entries again.
        initCategories();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Rebuilding while pageLoaded is false reloads url through initData, so coming back after
        // a failed or unfinished load retries it; a fully loaded page is kept by reusing rootView.
        if (rootView == null || !pageLoaded) {
            rootView = inflater.inflate(R.layout.fragment_information, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            initData();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
