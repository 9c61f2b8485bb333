/*
 * Application subclass that does the process's start-up work. It publishes itself and a
 * main-thread Handler as statics, builds the shared OkHttp client, starts third-party SDKs and
 * registers push handling. Preference helpers delegate to ConfigStore. initApp drops the token,
 * re-runs manager setup and blanks the account keys through the base class's put methods. A push
 * click opens either a web view above the main screen or the package's launch activity, depending
 * on whether a task of this package is found running.
 */
package cn.telvano.guide.redcloudsystem.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.widget.RemoteViews;

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.Constants;
import cn.telvano.guide.redcloudsystem.core.AppInitializer;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.http.AuthInterceptor;
import cn.telvano.guide.redcloudsystem.http.CacheInterceptor;
import cn.telvano.guide.redcloudsystem.manager.SessionManager;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.AppUtils;
import cn.telvano.guide.redcloudsystem.util.TlsSocketFactory;

import com.kf5.sdk.system.init.KF5SDKInitializer;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局应用程序类：用于保存和调用全局应用配置
 */
public class AppContext extends BaseApplication {
    /**
     * Set in onCreate only after AppInitializer.init returns, so getInstance gives null before
     * that point, including during that call.
     */
    private static AppContext instance;
    /**
     * Created in onCreate, which runs on the main thread, so the no-argument Handler binds to the
     * main looper.
     */
    private static Handler mainHandler;
    /**
     * Stays null if initHttpClient hits any exception, and getHttpClient then returns null.
     */
    private OkHttpClient httpClient;
    /**
     * Held only in this object and starts false; resetAccountDefaults writes the isShareArea
     * preference but does not change this field.
     */
    private boolean shareArea = false;
    private boolean mobileDownloadAllowed = false;

    /**
     * 判断当前版本在指定的版本之上
     *
     * @param verCode 版本号
     * @return boolean
     */
    public static boolean isApiLevelAtLeast(int verCode) {
        return Build.VERSION.SDK_INT >= verCode;
    }

    /**
     * 判断某应用程序是否正在运行
     *
     * @param context     上下文
     * @param packageName 应用程序包
     * @return 是否正在运行
     */
    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks. A package counts as running only when a single task
        // has it as both top and base activity, so a task started by another app with one of this
        // package's screens on top does not count.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    // 得到上下文
    public static AppContext getInstance() {
        return instance;
    }

    // 得到主线程的Handler
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * init with a null KeyStore makes the factory use the platform's default trust anchors. The
     * first X509TrustManager it offers is returned, and IllegalStateException is thrown if it
     * offers none.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    private void initHttpClient() {
        // 使用okHttpClient创建OkHttpUtils
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            // The same trust manager is given both to TlsSocketFactory and to OkHttp, which takes
            // it alongside the socket factory.
            X509TrustManager trustManager = defaultTrustManager();
            builder.sslSocketFactory(new TlsSocketFactory(trustManager),
                    trustManager);
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // A hostname reaches the default verifier only if it occurs as a substring of
                    // one of the listed URL strings. Any other host is rejected at once, which
                    // fails the handshake.
                    if ("https://portal.example/api".contains(hostname) ||
                            "http://forum.portal.example/api".contains(hostname) ||
                            "https://portal.example/api".contains(hostname) ||
                            "https://sso.example".contains(hostname) ||
                            "https://portal.example/app/version.json".contains(hostname)) {
                        return defaultVerifier.verify(hostname, session);
                    } else {
                        return false;
                    }

                }
            };
            // AuthInterceptor runs once for each call. CacheInterceptor is a network
            // interceptor, so it runs only for requests that actually go to the network. Timeouts
            // are 15 s for connect and read and 10 s for write.
            builder.addInterceptor(new AuthInterceptor())
                    .addNetworkInterceptor(new CacheInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .hostnameVerifier(hostnameVerifier);

            // The setting rcs.server (a base URL such as http://127.0.0.1:8080) sends every request
            // to that server instead, keeping the original host in the Host header.
            final String server = System.getProperty("rcs.server");
            // The property is read once, while the client is built, so setting it later has no
            // effect on this client.
            if (server != null && !server.isEmpty()) {
                // This interceptor is added after AuthInterceptor, so AuthInterceptor sees the
                // original URL and the rewrite happens later in the chain.
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        Request request = chain.request();
                        // The base URL is parsed again on every request, and a malformed value
                        // throws IllegalArgumentException for each call. Only its scheme, host and
                        // port are taken; the request keeps its own path and query. Example: a
                        // request to host H with path /x?q=1 goes to the base's scheme, host and
                        // port with /x?q=1 and carries Host: H.
                        HttpUrl base = HttpUrl.get(server);
                        HttpUrl url = request.url().newBuilder().scheme(base.scheme())
                                .host(base.host()).port(base.port()).build();
                        return chain.proceed(request.newBuilder().url(url)
                                .header("Host", request.url().host()).build());
                    }
                });
            }
            // The client is built only after every interceptor is registered, and OkHttpUtils then
            // uses this same instance.
            httpClient = builder.build();
            OkHttpUtils.initClient(httpClient);
        } catch (Exception e) {
            // Any failure leaves httpClient null and OkHttpUtils without this client; the
            // exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Writes an empty string to each account, area, base-area, selected-area and organisation key,
     * and false to isShareArea, through the base class's putString and putBoolean.
     */
    private void resetAccountDefaults() {
        putString("accountName", "");
        putString("password", "");
        putString("areaId", "");
        putString("areaCode", "");
        putString("areaName", "");
        putString("areaLevel", "");
        putString("baseareaId", "");
        putString("baseareaCode", "");
        putString("baseareaName", "");
        putString("baseareaLevel", "");
        putString("orgId", "");
        putString("orgName", "");
        putString("orgbaseId", "");
        putString("orgtype", "");
        putBoolean("isShareArea", false);
        putString("userauthority", "");
        putString("selectareaid", "");
        putString("selectareaname", "");
        putString("selectareacode", "");
        putString("userstatus","");
    }

    /**
     * Reads from ConfigStore for this context. Unlike getDecodedPref, a missing key is returned
     * exactly as getProperty gives it, with no "" substitution and no "__" decoding.
     */
    public String getPref(String key) {
        return ConfigStore.getInstance(this).getProperty(key);
    }

    public void putPref(String key, String value) {
        ConfigStore.getInstance(this).setProperty(key, value);
    }

    public void setShareArea(boolean shareArea) {
        this.shareArea = shareArea;
    }

    /**
     * Accepts any number of keys in one call; clearToken and initManagers each pass a single key.
     */
    public void removePrefs(String... keys) {
        ConfigStore.getInstance(this).removeProperties(keys);
    }

    public boolean isShareArea() {
        return shareArea;
    }

    public boolean isMobileDownloadAllowed() {
        return mobileDownloadAllowed;
    }

    public void setMobileDownloadAllowed(boolean mobileDownloadAllowed) {
        this.mobileDownloadAllowed = mobileDownloadAllowed;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * A missing key gives "". A value starting with "__" has those two characters removed and the
     * rest decoded, so "__xyz" becomes AesHexUtil.decryptHex("xyz"). Any other value is returned as
     * stored.
     */
    public String getDecodedPref(String key) {
        String value = ConfigStore.getInstance(this).getProperty(key);
        if (value == null) {
            value = "";
        } else if (value.startsWith("__")) {
            value = AesHexUtil.decryptHex(value.substring(2, value.length()));
        }
        return value;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * initManagers walks the key set of this result to find the keys that start with temp.
     */
    public Properties getAllPrefs() {
        return ConfigStore.getInstance(this).loadProperties();
    }

    /**
     * Steps run in order: drop the stored token, run manager setup (which also deletes the
     * temp-prefixed preferences), then blank the account keys.
     */
    public void initApp() {
        clearToken();
        initManagers();
        resetAccountDefaults();
    }

    public void clearToken() {
        removePrefs("token");
    }

    public void initManagers() {
        // 初始化session manager
        SessionManager.init(this);
        // SessionManager.init is called first with this context. On API level 8 or higher it is
        // called a second time with the device info from AppUtils.
        if (isApiLevelAtLeast(8)) {
            SessionManager.init(AppUtils.getDeviceInfo(this));
        }
        // 清理`temp`开头的临时数据
        Set<Object> keys = getAllPrefs().keySet();
        for (Object o : keys) {
            String key = o.toString();
            // The prefix match is case-sensitive: "temp" and "tempDraft" are removed, while
            // "Temp1" and "mytemp" are kept.
            if (key.startsWith("temp"))
                removePrefs(key);
        }
        new org.kymjs.kjframe.KJFrame().start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instance and mainHandler are set.
        AppInitializer.get().init(getApplicationContext());
        // 初始化全局变量
        instance = this;
        mainHandler = new Handler();
        //解决方法数超64k问题
        MultiDex.install(this);
        //客服五
        KF5SDKInitializer.init(getApplicationContext());
        //初始化OkHttpUtils
        initHttpClient();
        //集成后台统计功能
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式，这样将不会再自动统计Activity
        //X5初始化
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5内核初始化完成，isX5Core表示x5是否可用
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Both callbacks are empty, so the X5 start-up results are not acted on here.
        QbSdk.initX5Environment(getApplicationContext(), cb);
        //推送配置
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //关闭调试模式
        mPushAgent.setDebugMode(false);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            // A registration failure is ignored, and Constants.UMENG_NUMBER keeps whatever value
            // it had before.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(String deviceToken) {
                //保存device token
                Constants.UMENG_NUMBER = deviceToken;
            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom RemoteViews layout, filled with the message
                // title and text, plus the launcher icon, the ticker and auto-cancel. Every other
                // id falls through to the SDK's default notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        builder.setContent(myNotificationView)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // title and url are read from the message's extra map; if a key is absent, null is
                // put into the intent for it.
                String title = msg.extra.get("title");
                String url = msg.extra.get("url");
                // When a task of this package is found, MainActivity and WebViewActivity start
                // together as one stack, so the page opens above the main screen. Otherwise the
                // package's launch intent carries title and url, and whichever activity it starts
                // has to read them.
                if (isAppRunning(context, "cn.telvano.guide.redcloudsystem")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    context.startActivities(new Intent[]{mainIntent, intent});
                } else {
                    Intent launchIntent = context.getPackageManager().
                            getLaunchIntentForPackage("cn.telvano.guide.redcloudsystem");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    launchIntent.putExtra("title", title);
                    launchIntent.putExtra("url", url);
                    context.startActivity(launchIntent);
                }
            }
        });
    }

}
