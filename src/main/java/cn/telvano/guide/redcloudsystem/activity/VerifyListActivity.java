/*
 * Lists pending reviews in tabs, one per status group, each titled with the group's name and
 * count. Counts come first from the verifyCount intent extra and are fetched again for the current
 * regionId on every onResume. A successful fetch is handed to the main thread, stored, and passed
 * to initData, which rebuilds the pager and tab strip and returns to the last selected page.
 * Tapping the area label opens SelectAreaActivity, and a chosen area replaces regionId before the
 * next fetch. Each page is a VerifyFragment whose only argument is its status.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.VerifyCount;
import cn.telvano.guide.redcloudsystem.fragment.VerifyFragment;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.widget.PagerSlidingTabStrip;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VerifyListActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView img_back;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    private DisplayMetrics displayMetrics;
    /**
     * Default region, which is also the picker's starting root; replaced when the picker returns a
     * selection.
     */
    private String regionId = "BF85D0CF07A31132E04011ACAA466294";
    private String areaName;
    /**
     * Built in initData and read by VerifyPagerAdapter; index i matches verifyCount.result.get(i).
     */
    private String[] tabTitles;
    /**
     * Created on the main thread, so runnables posted from network callbacks run there.
     */
    private Handler handler = new Handler();
    private VerifyCount verifyCount;
    /**
     * Updated on each page selection, so rebuilding the adapter after a new fetch stays on the
     * same tab instead of jumping to the first.
     */
    private int currentPage;

    /**
     * Posts an empty body to the count endpoint for regionId. Only HTTP 200 with code 1000 changes
     * anything; other codes, non-200 replies and failures leave the current tabs as they are.
     */
    private void loadVerifyCount() {
        final String url = String.format("https://app.example/api/sys/users/review/count/%s", regionId);
        HttpClientHelper.postJson(url, "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String resultStr = response.body().string();
                    final VerifyCount result = new Gson().fromJson(resultStr, VerifyCount.class);
                    if ("1000".equals(result.code)) {
                        // The field write and the view rebuild both happen inside the posted
                        // runnable, on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                verifyCount = result;
                                initData();
                            }
                        });
                    }
                } else {
                    // Closes the unread response to free the connection.
                    response.close();
                }
            }

            // A failed fetch is ignored and the tabs already shown stay.
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false, so the
     * menu-key check reports no hardware key. Any reflection error, such as the field not
     * existing, is printed and the activity carries on.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyFiled = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyFiled.setAccessible(true);
            menuKeyFiled.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after setViewPager in initData. The dp sizes are converted with the screen density and
     * truncated, so at density 1.5 the 1 dp underline becomes 1 px and the 2 dp indicator 3 px.
     */
    private void setupTabs(){
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabs.setTextSize((int) getResources().getDimension(R.dimen.text_17));
        tabs.setIndicatorColor(Color.parseColor("#D22222"));
        tabs.setTextColor(Color.parseColor("#000000"));
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        tabs.setSelectedTextColor(Color.parseColor("#D22222"));
        tabs.setTabBackground(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_list;
    }

    @Override
    public void initData() {
        // Until counts exist nothing is built, so without the extra the tabs appear only after
        // loadVerifyCount succeeds.
        if (verifyCount == null || verifyCount.result == null) {
            return;
        }
        tabTitles = new String[verifyCount.result.size()];
        for(int i = 0; i < verifyCount.result.size(); i ++) {
            // Example: a group named A with cnt 5 gets the title A(5).
            tabTitles[i] = verifyCount.result.get(i).name + "(" + verifyCount.result.get(i).cnt + ")";
        }
        // A new adapter is set on every call, so each successful fetch rebuilds both the titles
        // and the pages.
        pager.setAdapter(new VerifyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        setupTabs();
        // Goes back to the tab recorded by the page listener, which is 0 on the first load.
        pager.setCurrentItem(currentPage);
    }

    @Override
    public void initView() {
        img_back.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);
        tvTitle.setText("审核");
        disablePermanentMenuKey();
        displayMetrics = getResources().getDisplayMetrics();
        // May be null, in which case initData waits for the network result.
        verifyCount = (VerifyCount) getIntent().getSerializableExtra("verifyCount");
        // Only onPageSelected matters here; it records the tab for initData to restore.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 修改地区回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the area picker, which leaves its choice in BaseApplication storage.
        // onResume runs after this, so the next count request already uses the new regionId.
        // Backing out of the picker leaves its selection empty and keeps the current region.
        if (requestCode == 1 && !TextUtils.isEmpty(BaseApplication.getString("selectareaid", ""))) {
            regionId = BaseApplication.getString("selectareaid", "");
            BaseApplication.getString("selectareacode", "");
            areaName = BaseApplication.getString("selectareaname", "");
            tvArea.setText(areaName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.tvArea:
                // The picker starts from the same root as the default region.
                Intent intent = new Intent(this, SelectAreaActivity.class);
                // Opens the picker at level 0 with the default root id and name; request code 1 is
                // the one onActivityResult checks.
                intent.putExtra("areaid", "BF85D0CF07A31132E04011ACAA466294");
                intent.putExtra("name", "中央");
                intent.putExtra("lvl", 0);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first start and the return from the picker.
        loadVerifyCount();
    }

    /**
     * Gives other code the region id currently used for counts.
     */
    public String getRegionId() {
        return regionId;
    }

    /**
     * Page count and titles come from tabTitles, while page content comes from verifyCount.result
     * at the same index, so initData rebuilds the two together.
     */
    public class VerifyPagerAdapter extends FragmentPagerAdapter {

        public VerifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a fresh fragment whose only argument is its group's status string.
            Fragment verifyFragment = new VerifyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", verifyCount.result.get(position).status);
            verifyFragment.setArguments(bundle);
            return verifyFragment;
        }
    }

}
