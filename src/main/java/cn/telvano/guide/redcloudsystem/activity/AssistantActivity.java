/*
 * Hosts one fragment chosen by a page number from the launch intent, so many screens can share
 * this activity. init picks the number, showPage builds the matching fragment with optional
 * arguments, and onBackPressed lets that fragment handle the back key first.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.manager.AppManager;

import java.lang.ref.WeakReference;

public class AssistantActivity extends BaseActivity {

  /**
   * -1 means no page chosen yet; init then uses the intent's "BUNDLE_KEY_PAGE", defaulting to page
   * 0.
   */
  protected int pageIndex = -1; //当前展示页
  /**
   * Weak so this reference alone does not keep a replaced fragment alive; it can read null after
   * collection.
   */
  protected WeakReference<Fragment> currentFragment; //当前fragment


  @Override
  protected int getLayoutId() {
    return R.layout.activity_assistant;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    if (pageIndex == -1) {
      //获取跳转到指定页面的编号
      pageIndex = getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0);
    }
    //展示指定页面
    showPage(pageIndex, getIntent());
  }


  @Override
  public void initView() {
    // 添加Activity到堆栈
    AppManager.getInstance().addActivity(this);
  }

  @Override
  public void initData() {
  }


  @Override
  public void onClick(View v) {
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onBackPressed() {
    if (currentFragment != null && currentFragment.get() != null && currentFragment
        .get() instanceof BaseFragment) {
      // A BaseFragment that returns true has handled back itself, so the activity stays open.
      if (!((BaseFragment) currentFragment.get()).onBackPressed()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }


  /**
   * 按编号创建对应的fragment并放入容器
   */
  protected void showPage(int pageIndex, Intent intent) {
    if (intent == null) {
      return;
    }
    AssistantPage page = AssistantPage.getPageByValue(pageIndex);
    // A null intent or an unknown page number leaves the container empty.
    if (page == null) {
      return;
    }

    Fragment fragment = null;
    try {
      // The page class needs a public no-argument constructor; any failure here is printed and
      // nothing is shown.
      fragment = (Fragment) page.getClz().newInstance();
      Bundle args = intent.getBundleExtra("BUNDLE_KEY_ARGS");
      if (args != null) {
        fragment.setArguments(args);
      }

      FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
      t.replace(R.id.container, fragment, "FLAG_TAG");
      // Allows the commit after state has been saved, at the cost of the change being lost if that
      // state is restored.
      t.commitAllowingStateLoss();
      currentFragment = new WeakReference<>(fragment);
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

}
