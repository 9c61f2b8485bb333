/*
 * Hosts one fragment chosen by an integer page code. init takes the code from the BUNDLE_KEY_PAGE
 * extra, defaulting to 0, unless pageType is already set. showPage maps the code through
 * DetailPage to a fragment class, creates the fragment and swaps it into the container.
 * onBackPressed lets that fragment consume back presses.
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
import cn.telvano.guide.redcloudsystem.enums.DetailPage;

import java.lang.ref.WeakReference;

public class DetailActivity extends BaseActivity {

    /**
     * -1 means no page has been chosen yet; only then is the intent extra read, so a value set
     * beforehand wins.
     */
    protected int pageType = -1;
    /**
     * Held weakly, so get() may return null; onBackPressed checks for that.
     */
    protected WeakReference<Fragment> fragmentRef;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (pageType == -1) {
            pageType = getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0);
        }

        showPage(pageType, getIntent());
    }


    @Override
    public void onBackPressed() {
        // A BaseFragment whose onBackPressed returns true has handled the press. Otherwise, and
        // for any other fragment, default back handling runs.
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof BaseFragment) {
            if (!((BaseFragment) fragmentRef.get()).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assistant;
    }

    /**
     * Throws when the intent is null, no page matches, or creation fails; creation errors are
     * rethrown as IllegalArgumentException naming the value. commitAllowingStateLoss lets the swap
     * run even after state was saved, though such a transaction is not restored.
     */
    protected void showPage(int pageType, Intent intent) {
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }

        DetailPage page = DetailPage.getPageByValue(pageType);
        if (page != null) {
            try {
                Fragment fragment = (Fragment) page.getClz().newInstance();
                Bundle args = intent.getBundleExtra("BUNDLE_KEY_ARGS");
                if (args != null) {
                    fragment.setArguments(args);
                }

                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.container, fragment, "FLAG_TAG");
                fm.commitAllowingStateLoss();
                fragmentRef = new WeakReference<Fragment>(fragment);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalArgumentException("generate fragment error. by value:" + pageType);
            }

        } else {
            throw new IllegalArgumentException("can not find page by value:" + pageType);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
