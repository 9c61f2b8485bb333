/*
 * Shows a tabbed pager of administrative-power categories, either every category or only those of
 * one organization, plus search and voice-search entry points. onCreate reads the launch bundle
 * into fields before super.onCreate runs. initView uses those fields to choose the title and calls
 * initViewPager. initViewPager fills pageClasses through registerPages, picks which categories
 * become tabs, and hands them to the pager and its tab strip. Clicks on back, the more icon, the
 * search box and the voice icon all go to onClick.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeAdjudication;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeAffirmation;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeEnforcement;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeEtc;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeGive;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeInspection;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeLevy;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeLicensing;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativePenalty;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeReward;
import cn.telvano.guide.redcloudsystem.libraries.SmartTabLayout;
import cn.telvano.guide.redcloudsystem.libraries.v4.FragmentPagerItems;
import cn.telvano.guide.redcloudsystem.libraries.v4.FragmentPagerItemAdapter;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 事项清单
 */
public class MatterListActivity extends BaseActivity {

    @Bind(R.id.three_def_info_list_viewpager)
    ViewPager viewPager;
    @Bind(R.id.smartTab_list)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.rights_search)
    TextView rightsSearch;
    @Bind(R.id.lllsearch)
    LinearLayout lllsearch;
    @Bind(R.id.rights_img_voice)
    ImageView voice;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    /**
     * Maps each tab title to the fragment class shown under it; being a LinkedHashMap, it keeps
     * the put order of registerPages, and that order becomes the tab order.
     */
    private Map<String, Class> pageClasses = new LinkedHashMap<>();
    private String orgName;
    private String fromSource;      //来源，如 fromHomePage
    /**
     * Category titles the organization has; unless the screen came from the home page, this must
     * be non-empty or initViewPager throws.
     */
    private ArrayList<String> rightTags;
    /**
     * A value of -1 keeps the pager on its default page; any other value is passed to
     * setCurrentItem once the tabs exist.
     */
    private int startIndex;
    /**
     * Replaced in onCreate by the bundle's orgId and passed to the search page as ownOrgId.
     */
    private String orgId="";



    /**
     * Builds the tab list from pageClasses and attaches it to the pager and tab strip. It must run
     * before any setCurrentItem call, because the pager has no pages until its adapter is set.
     */
    private void initViewPager() {
        // init routerPage
        registerPages();


        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);

        // From the home page, every registered category becomes a tab in registration order, and
        // rightTags is ignored.
        if ("fromHomePage".equals(fromSource)) {//从首页进入，列出所有行政权力
            for (String key : pageClasses.keySet()) {
                creator.addFragment(key, pageClasses.get(key));
            }

        } else {  //从列表页进入
            // i counts the categories added even though they are not in rightTags.
            int i = 0;
            if (rightTags != null && rightTags.size() > 0) {
                for (String key : pageClasses.keySet()) {
                    if (rightTags.contains(key)) {
                        creator.addFragment(key, pageClasses.get(key));
                    } else {
                        // Pads the list with unlisted categories while their count plus the tag
                        // count stays under 4. Example: rightTags = [行政处罚, 行政检查]. 行政许可 is added
                        // (2+0<4, i=1), 行政处罚 matches, 行政强制 is added (2+1<4, i=2), 行政征收 is skipped
                        // (2+2=4), 行政检查 matches. That gives four tabs. With four or more tags, no
                        // extras are added.
                        if (rightTags.size() + i < 4) {//总数小于4的时候，同时列出系统中没有的
                            creator.addFragment(key, pageClasses.get(key));
                            i++;
                        }
                    }
                }
            } else {
                // A null or empty tag list off the home-page path stops the screen with a
                // RuntimeException.
                throw new RuntimeException("权利事项为空,请检查数据!");
            }
        }


        // The pager holds only the fragment classes chosen above, in the order they were added to
        // the creator.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.build());

        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    /**
     * Re-putting an existing title replaces its class rather than adding a duplicate tab.
     */
    private void registerPages() {
        pageClasses.put("行政许可", AdministrativeLicensing.class);
        pageClasses.put("行政处罚", AdministrativePenalty.class);
        pageClasses.put("行政强制", AdministrativeEnforcement.class);
        pageClasses.put("行政征收", AdministrativeLevy.class);
        pageClasses.put("行政给付", AdministrativeGive.class);
        pageClasses.put("行政检查", AdministrativeInspection.class);
        pageClasses.put("行政确认", AdministrativeAffirmation.class);
        pageClasses.put("行政奖励", AdministrativeReward.class);
        pageClasses.put("行政裁决", AdministrativeAdjudication.class);
        pageClasses.put("其他类别", AdministrativeEtc.class);
    }

    @Override

    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);

        ivMore.setOnClickListener(this);

        ivMore.setImageResource(R.mipmap.search_bbs);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvTitle.setText("fromHomePage".equals(fromSource) ? "权力清单" : orgName);
        rightsSearch.setOnClickListener(this);
        voice.setOnClickListener(this);
        initViewPager();
        // Placed after initViewPager so the pager already has pages to jump to.
        if (startIndex != -1) {
            viewPager.setCurrentItem(startIndex);
        }

        // All three callbacks are empty, so changing pages triggers nothing here.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The more icon and the search box share one branch. Both log the PowerListSearch
        // analytics event and open the search page with from=0, the organization id and
        // isOnMain=true. The voice icon sends only from=0.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                // Called right after finish so the custom exit animation replaces the default one.
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.ivMore:
            case R.id.rights_search:
                MobclickAgent.onEvent(MatterListActivity.this, "PowerListSearch");
                Bundle args = new Bundle();
                args.putInt("from", 0);
                args.putString("ownOrgId",orgId);
                args.putBoolean("isOnMain",true);
                PageNavigator.openDetailPage(MatterListActivity.this, DetailPage.SEARCH, args);
                break;
            case R.id.rights_img_voice:
                Bundle bundle = new Bundle();
                bundle.putInt("from", 0);
                PageNavigator.openDetailPage(MatterListActivity.this, DetailPage.VOICE_SEARCH, bundle);
                break;

        }
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle fields are read before super.onCreate. A missing bundle throws, so every
        // caller must supply rightTagBundle.
        Bundle bundle = getIntent().getBundleExtra("rightTagBundle");
        if (bundle != null) {
            orgName = bundle.getString("orgName");
            rightTags = bundle.getStringArrayList("rightTags");
            fromSource = bundle.getString("from");
            orgId=bundle.getString("orgId");
        } else {
            throw new RuntimeException("参数bundle为空,请检查!");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_list;
    }


}
