/*
 * Launch screen that fades in its layout, then runs an update check when the fade ends.
 * refreshAuth posts a token refresh request and, on every outcome, opens the splash, login or main
 * page and finishes this activity. The splash page is chosen when firstStart is set and the
 * installed version code is above the one stored under "version_code". A refreshed token is stored
 * encrypted in preferences, and the account's user claims decide between main and login.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.Account;
import cn.telvano.guide.redcloudsystem.bean.AccountInfo;
import cn.telvano.guide.redcloudsystem.bean.JwtUser;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.UpdateChecker;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description：启动屏
 */
public class AppStart extends Activity {

  /**
   * Read from the "first_start" preference in onCreate, defaulting to true when never stored.
   */
  boolean firstStart = true;


  /**
   * Taken from the launch intent and passed on to MainActivity unchanged.
   */
  String url;
  String title;


  /**
   * Installed version code, compared with the stored "version_code" to pick the splash page. With
   * first start and 12 installed against 10 stored, or nothing stored so the default 0 is used,
   * the user goes to splash.
   */
  int currentVersion = 0;

  /**
   * 跳转登录界面
   */
  private void goToLogin() {
    Intent intent = new Intent(AppStart.this, Login.class);
    startActivity(intent);
    AppStart.this.finish();
  }


  /**
   * 跳转主界面
   */
  private void goToMain() {
    Intent intent = new Intent(AppStart.this, MainActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    startActivity(intent);
    AppStart.this.finish();
  }


  /**
   * Refresh the auth token, then go to the splash, login or main page.
   */
  public void refreshAuth() {
    try {
      HttpClientHelper.postForm("https://api.example/api/auth/refresh", null, new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int i) {
          // The weak-network toast shows only when no network is available; the navigation choice
          // below runs either way.
          if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showText("当前网络信号不佳!");
          }
          if (firstStart && (currentVersion > BaseApplication.getInt("version_code", 0))) {
            Intent intent = new Intent(AppStart.this, SplashActivity.class);
            startActivity(intent);
            AppStart.this.finish();
          } else {
            goToLogin();
          }
        }

        @Override
        public void onResponse(String response, int id) {
          Gson gson = new Gson();
          // A null result covers both an empty body and an unparsable one.
          Account account;
          try {
            account = gson.fromJson(response, Account.class);
          } catch (JsonParseException e) {
            account = null;
          }
          if (account == null) {
            if (firstStart && (currentVersion > BaseApplication.getInt("version_code", 0))) {
              Intent intent = new Intent(AppStart.this, SplashActivity.class);
              startActivity(intent);
              AppStart.this.finish();
            } else {
              goToLogin();
            }
          } else if (account.result != null) {
            //Store new jwt token
            AppContext.getInstance()
                .putPref("token", "__" + AesHexUtil.encryptToHex(account.result));
            if (firstStart && (currentVersion > BaseApplication.getInt("version_code", 0))) {
              Intent intent = new Intent(AppStart.this, SplashActivity.class);
              intent.putExtra("token", account.result);
              startActivity(intent);
              AppStart.this.finish();
            } else if (account.claims != null && account.claims.user != null) {

              // The claims subject is saved under both "sub" and "accountName", and
              // "authenticated" is true only when the user has a non-empty organisation name.
              String isComplete = account.claims.user.getIsComplete();
              String orgName = account.claims.user.getOrgName();
              BaseApplication.putString("sub", account.claims.sub);
              BaseApplication.putString("accountName", account.claims.sub);
              if (!TextUtils.isEmpty(orgName)) {
                BaseApplication.putBoolean("authenticated", true);
              } else {
                BaseApplication.putBoolean("authenticated", false);
              }

              // Only an isComplete of exactly "0" reaches the main page; any other value,
              // including null, opens login without the url and title extras.
              if ("0".equals(isComplete)) {
                goToMain();
              } else {
                startActivity(new Intent(AppStart.this, Login.class));
                AppStart.this.finish();
              }
            } else {

              goToLogin();
            }
          } else {
              // Reached when the body parsed but carried no result token.
              if (firstStart && (currentVersion > BaseApplication.getInt("version_code", 0))) {
                  Intent intent = new Intent(AppStart.this, SplashActivity.class);
                  startActivity(intent);
                  AppStart.this.finish();
              } else {
                  goToLogin();
              }
          }
        }
      });
    } catch (Exception e) {
      // Exceptions thrown while sending the request fall back to the same splash-or-login choice
      // as a failed response.
      if (!NetworkUtils.isNetworkAvailable()) {
        ToastUtil.showText("当前网络信号不佳!");
      }
      if (firstStart && (currentVersion > BaseApplication.getInt("version_code", 0))) {
        Intent intent = new Intent(AppStart.this, SplashActivity.class);
        startActivity(intent);
        AppStart.this.finish();
      } else {
        goToLogin();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    url = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
    BaseApplication.putBoolean("isHasNewVersion", false);

    View view = View.inflate(this, R.layout.app_start, null);
    setContentView(view);

    //是否第一次开启应用
    firstStart = BaseApplication.getBoolean("first_start", true);
    currentVersion = NetworkUtils.getVersionCode();
    // Versions below 10000 re-run the app's cache initialisation on every launch.
    if (currentVersion < 10000) {
      //清除缓存配置
      AppContext.getInstance().initApp();
    }

    //渐变展示启动屏
    AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
    // Fades from half to full opacity over 500 ms.
    fadeIn.setDuration(500);
    view.startAnimation(fadeIn);
    fadeIn.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(Animation arg0) {
        //检查升级
        new UpdateChecker(AppStart.this, false).checkUpdate();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationStart(Animation animation) {
      }
    });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Paired with the calls in onResume so each visit to this screen is timed for analytics.
    MobclickAgent.onPageEnd(AppStart.class.getSimpleName());
    MobclickAgent.onPause(this);
  }


  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(AppStart.class.getSimpleName());
    MobclickAgent.onResume(this);
  }
}
