/*
 * Shows one portal web page in a pull-to-refresh X5 web view with a loading and error overlay,
 * taking the page URL from the fragment arguments. onCreateView binds the views, sets the overlay
 * to loading, then configures the web view and loads the URL. The web view client sends portal
 * link taps to WebViewActivity, returns blank content for off-portal resources, and switches to a
 * local error page on errors. Progress callbacks, the overlay's retry tap and pull-to-refresh all
 * reload the same url and report through pageLoaded, the overlay and refreshHandler.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.DownloadUtil;
import cn.telvano.guide.redcloudsystem.libraries.pullrefresh.PullRefreshLayout;
import cn.telvano.guide.redcloudsystem.libraries.pullrefresh.OnPullRefreshListener;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class InformationPagerFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls and reused only while pageLoaded is true.
     */
    private View rootView;
    //加载与错误提示布局
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Bind(R.id.webViewRecommend)
    X5WebView webViewRecommend;

    @Bind(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;

    /**
     * Read once from the arguments in onCreate; every load and reload uses this same value.
     */
    private String url;//当前URL

    /**
     * Set true only when progress reaches 100 with the network up and the error page not shown,
     * and set false on any receive error; onCreateView rebuilds everything while it is false.
     */
    private boolean pageLoaded = false;//页面是否加载成功

    /**
     * Accepts the bare portal domain or any subdomain, ignoring case: "News.Portal.Example" passes
     * through endsWith, while "notportal.example" fails because the suffix check needs the leading
     * dot. A null host returns false.
     */
    private static boolean isPortalHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        return h.equals("portal.example") || h.endsWith(".portal.example");
    }

    @Override
    public void initData() {

        // Runs on every rebuild, because onCreateView calls initData whenever it inflates a new
        // layout; cache, database and geolocation storage go to app-private directories from
        // getDir with mode 0.
        WebSettings settings = webViewRecommend.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);// 字体大小
        settings.setAllowFileAccess(false);// 禁止文件访问
        settings.setAllowUniversalAccessFromFileURLs(false);// 禁止跨域访问
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 自适应屏幕
        settings.setSupportZoom(true);// 缩放
        settings.setBuiltInZoomControls(true);// 显示缩放控件
        settings.setUseWideViewPort(true);// 自适应
        settings.setSupportMultipleWindows(false);// 禁止多窗口
        settings.setAppCacheEnabled(true);// 开启缓存
        settings.setDomStorageEnabled(true);// 开启DOM
        settings.setJavaScriptEnabled(true);// 开启JS
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置最大缓存
        settings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());// 设置缓存路径
        settings.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());// 设置定位的数据库路径
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webViewRecommend.loadUrl(url);//加载页面

        webViewRecommend.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading，站内URL在新页面中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is percent-decoded first so the host check and path matching see plain
                // text; if decoding throws, decodeUrl stays empty, its parsed host is null, and
                // the tap is ignored.
                String decodeUrl = "";
                try {
                    decodeUrl = URLDecoder.decode(url, "utf-8");//URL解码
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Only portal links open anything, in a new WebViewActivity; "/jrtj/" is tested
                // before "/szbb/", so a URL containing both is handled as the first.
                if(isPortalHost(Uri.parse(decodeUrl).getHost())){//仅站内URL才能访问
                    Intent intent = new Intent(getActivity(),WebViewActivity.class);
                    intent.putExtra("url", decodeUrl);
                    //今日推荐、数字编办等栏目分别统计事件
                    if(decodeUrl.contains("/jrtj/")){
                        MobclickAgent.onEvent(getActivity(), "InfoToRecommendDetail");
                        intent.putExtra("title", "今日推荐");
                        intent.putExtra("from", "RecommendToday");
                    }else if(decodeUrl.contains("/szbb/")){
                        MobclickAgent.onEvent(getActivity(), "InfoToPublicOpinionDetail");
                        intent.putExtra("from", "DigitalBB");
                        intent.putExtra("title", "数字编办");
                    }else {
                        // Other portal pages take their title from the "title" entry of
                        // parseUrlParams, falling back to the default detail title when it is
                        // absent or empty; an "a" entry of "1" also tags the page as local
                        // experience.
                        String title = (String) DownloadUtil.parseUrlParams(decodeUrl).get("title");
                        intent.putExtra("title", TextUtils.isEmpty(title)?"详情":title);
                        if("1".equals(DownloadUtil.parseUrlParams(decodeUrl).get("a"))){//属于在地经验的URL
                            intent.putExtra("from", "LocalExperience");
                        }
                    }
                    startActivity(intent);
                    // Applies the custom transition to the activity that startActivity just
                    // launched.
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
                // Returning true for every URL means this view never navigates itself, so
                // off-portal links do nothing.
                return true;
            }

            // Portal-host and bundled-asset requests return null so the view loads them normally;
            // every other request gets an empty text/html body, so off-portal scripts, images and
            // frames load as blank content.
            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                //站外请求被拦截，返回空白页
                String host = request.getUrl().getHost();
                if (isPortalHost(host) || request.getUrl().toString().startsWith("file:///android_asset/")) {
                    return null;
                }
                ByteArrayInputStream data = null;
                data = new ByteArrayInputStream("".getBytes());
                return new WebResourceResponse("text/html", "UTF-8", data);
            }

            // The String overload applies the same rule; a null url also gets the blank response.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                //站外请求被拦截，返回空白页
                if (url != null && (isPortalHost(Uri.parse(url).getHost()) || url.startsWith("file:///android_asset/"))) {
                    return null;
                }
                ByteArrayInputStream data = null;
                data = new ByteArrayInputStream("".getBytes());
                return new WebResourceResponse("text/html", "UTF-8", data);
            }

            // Replaces the page with the bundled error page and marks it unloaded; both branches
            // show the error type and differ only in message, the reload prompt with a network and
            // the network error text without. The isAdded check guards getString, which needs an
            // attached fragment.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                //页面加载失败，则显示错误提醒页
                view.loadUrl("file:///android_asset/" + "network_error.html");
                pageLoaded = false;
                if (isAdded()) {
                    if(emptyLayout != null) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//错误
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        }else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//错误
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                }
            }
        });

        //通过重写WebChromeClient的方法，来控制Web的加载过程，比如进度条等
        webViewRecommend.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the overlay is hidden and the page marked loaded only if the network is
                // up at that moment and the local error page is not the one shown.
                if(newProgress == 100) {
                    if (isAdded()) {
                        if(emptyLayout != null) {
                            if (NetworkUtils.isNetworkAvailable()) {
                                // Loading the error page also reaches 100, so comparing the
                                // current URL keeps the overlay from hiding over it.
                                if (!("file:///android_asset/" + "network_error.html").equals(view.getUrl())) {
                                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
                                    pageLoaded = true;
                                }
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                emptyLayout.setErrorMessage(getString(R.string.network_error));//错误
                            }
                            //网页加载完成后，刷新控件消失
                            refreshHandler.sendEmptyMessage(0);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    //刷新控件的Handler
    Handler refreshHandler = new Handler(){
        // Bound to the looper of the thread that creates the fragment; any message stops the
        // refresh animation, and the null check covers a message arriving while refreshLayout is
        // unbound.
        @Override
        public void handleMessage(Message msg) {
            if(refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        };
    };

    /**
     * Needs the bound views, so it must run after ButterKnife.bind; running it before initData
     * puts the overlay in loading state before the first load starts.
     */
    private void initListeners() {

        webViewRecommend.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads only when a network is available; offline taps keep the error state and
                // start no load.
                if(NetworkUtils.isNetworkAvailable()){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    webViewRecommend.loadUrl(url);//重新加载页面
                }else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//错误
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });

        //刷新监听器
        refreshLayout.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                webViewRecommend.loadUrl(url);//重新加载页面
                // A fallback: a load that reaches progress 100 stops the animation earlier through
                // the same handler.
                refreshHandler.sendEmptyMessageDelayed(0, 5000);//5秒后取消刷新动画
            }

            @Override
            public void onLoadMore() {
                //不实现上滑加载
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, or getArguments() returns null and this line throws; a missing
        // "url" entry leaves url null for every load.
        url = (String) getArguments().get("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //页面已加载成功时复用根布局，否则重新创建
        if (rootView == null||!pageLoaded) {
            // A failed or unfinished page therefore gets a fresh layout, freshly bound views,
            // listeners and a new load each time the view is recreated.
            rootView = inflater.inflate(R.layout.fragment_information_pager, container,
                    false);
            ButterKnife.bind(this, rootView);//绑定
            initListeners();//监听
            initData();
        }else {
            // A kept rootView may still be attached to its previous container, and a view with a
            // parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Sets ChannelData.selectedIndex to 1 on every resume, before the superclass handles the
        // resume.
        ChannelData.selectedIndex = 1;
        super.onResume();
    }
}
