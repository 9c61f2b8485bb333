/*
 * Hosts the app's two bottom tabs in a FragmentTabHost and opens any page link carried by an
 * incoming intent in WebViewActivity. onCreate builds one tab per entry of the tabs array,
 * registers the activity with AppManager, creates the back-key helper and then checks the starting
 * intent. onNewIntent checks later intents the same way. onKeyDown offers each key to
 * BackExitHelper first.
 */
package cn.telvano.guide.redcloudsystem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;
import cn.telvano.guide.redcloudsystem.bean.MainFrameTabs;
import cn.telvano.guide.redcloudsystem.fragment.HomePageFragment;
import cn.telvano.guide.redcloudsystem.fragment.InformationFieldFragment;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.BackExitHelper;

/**
 * 主界面: the home and information tabs. A "url" extra (a push message) opens that page on top.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Each entry supplies the icon, label, fragment class and tag of one tab. Array order is tab
     * order, and the tags should differ because the tab host tells tabs apart by them.
     */
    private final MainFrameTabs[] tabs = {
            new MainFrameTabs(R.mipmap.tab_home, R.string.tab_home, false, HomePageFragment.class, "home"),
            new MainFrameTabs(R.mipmap.tab_info, R.string.tab_info, false, InformationFieldFragment.class, "info"),
    };
    private BackExitHelper backExitHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup has to run before any addTab call, because it tells the host which fragment
        // manager and container (realtabcontent) the tab fragments go into.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (MainFrameTabs tab : tabs) {
            tabHost.addTab(tabHost.newTabSpec(tab.getTag()).setIndicator(getString(tab.getTabName()),
                    ContextCompat.getDrawable(this, tab.getImageView())), tab.getFragmentClass(), null);
        }
        // Registered so that the exit on a second back press (AppManager.finishAllActivity) closes it too.
        AppManager.getInstance().addActivity(this);
        backExitHelper = new BackExitHelper(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // TextUtils.isEmpty is true for both a missing extra (null) and "", so an intent without a
        // url only shows the tabs.
        if (!TextUtils.isEmpty(url)) {
            Intent web = new Intent(this, WebViewActivity.class);
            // The title is passed on as given and may be null when the sender set none.
            web.putExtra("title", intent.getStringExtra("title"));
            web.putExtra("url", url);
            startActivity(web);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: when the helper consumes the key it returns true and the default handling
        // is skipped; otherwise the key goes to super as usual.
        return backExitHelper.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
