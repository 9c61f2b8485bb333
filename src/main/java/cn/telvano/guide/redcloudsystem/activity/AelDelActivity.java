/*
 * Shows a two-tab detail screen whose tabs depend on the "mark" in the launch bundle: power detail
 * with related duties, or duty detail with related powers. onCreate reads that bundle, and
 * initView wires the back button, title, pager and tab strip. The pager adapter keeps references
 * to the two page fragments. Other code can store a relation code and name through the setters,
 * then call applyRelation to hand them to the second page.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.fragment.AelDelFragment;
import cn.telvano.guide.redcloudsystem.fragment.RelationAelOrDelFragment;
import cn.telvano.guide.redcloudsystem.widget.PagerSlidingTabStrip;

import java.lang.reflect.Field;

/**
 * 权力详情、责任详情页面.
 */
public class AelDelActivity extends BaseActivity {
    @Bind(R.id.txt_power_or_right) TextView title;
    @Bind(R.id.toolbar_power_or_right) Toolbar toolbar;
    @Bind(R.id.img_back) ImageView img_back;

    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;

    /**
     * titleText and mark come from the launch bundle; relationCode and relationName stay null
     * until their setters are called.
     */
    private String titleText;
    private String mark;
    private String relationCode;
    private String relationName;

    /**
     * Stays null when the bundle is missing or mark matches neither known value, which makes the
     * pager show no pages.
     */
    private String[] pageTitles;
    private AelDelFragment aelDelFragment;
    private RelationAelOrDelFragment relationFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ael_del;
    }

    @Override
    public void initView() {
        img_back.setOnClickListener(this);
        initTitle();

        disableMenuKey();
        // Kept in a field because initTabStrip converts dp sizes with it, so it must be set before
        // initTabStrip runs below.
        displayMetrics = getResources().getDisplayMetrics();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_ael_del);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerstrip_ael_del);
        viewPager.setAdapter(new AelDelPagerAdapter(getSupportFragmentManager()));
        // The tab strip takes its tab count and titles from the pager's adapter, so the adapter is
        // set first.
        tabStrip.setViewPager(viewPager);

        initTabStrip();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The transition override right after finish applies these animations to this
                // activity's exit.
                finish();
                //下面一部分是退出动画。
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the bundle before super.onCreate so mark, titleText and pageTitles are already
        // filled when the base class begins its setup.
        Bundle bundle = getIntent().getBundleExtra("rightTagBundle");
        if (bundle != null) {
            mark = bundle.getString("mark");
            titleText = bundle.getString("name");
            initPageTitles(mark);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Any other value, including null, leaves pageTitles null.
     */
    private void initPageTitles(String param) {
        if ("detailfromael".equals(param)) {
            pageTitles = new String[] {"权力详情", "关联责任"};
        } else if ("detailfromdel".equals(param)) {
            pageTitles = new String[] {"责任详情", "关联权力"};
        }
    }

    private void initTabStrip() {
        //是否占满屏幕
        tabStrip.setShouldExpand(true);
        //分割线颜色
        tabStrip.setDividerColor(Color.TRANSPARENT);
        //下划线高度 1dp
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        //指示器高度 3dp
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics));
        //文本字号
        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_17));
        //指示器颜色
        tabStrip.setIndicatorColor(Color.parseColor("#D22222"));
        tabStrip.setTextColor(Color.parseColor("#000000"));
        tabStrip.setBackgroundColor(Color.parseColor("#ffffff"));
        tabStrip.setSelectedTextColor(Color.parseColor("#D22222"));
        // 0 means no background drawable resource for the tabs.
        tabStrip.setTabBackground(0);
    }

    private void initTitle() {
        // The toolbar's own title is cleared so only the bound TextView shows text; titleText is
        // null if the bundle was absent.
        if (toolbar != null) {
            //清空toolbar自带的标题
            toolbar.setTitle("");
        }
        title.setText(titleText);
    }

    /**
     * 通过反射把 sHasPermanentMenuKey 置为 false，按无实体菜单键处理.
     */
    private void disableMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // The write goes through the instance from ViewConfiguration.get; any exception, such
            // as the field not existing, is printed and otherwise ignored.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the two page fragments and takes its page count and titles from pageTitles.
     */
    public class AelDelPagerAdapter extends FragmentPagerAdapter {
        public AelDelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitles == null ? 0 : pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Creates each page fragment once and reuses it. Positions past 1 return null,
                    // though getCount never exceeds the two titles.
                    if (aelDelFragment == null) {
                        aelDelFragment = new AelDelFragment();
                    }

                    return aelDelFragment;
                case 1:
                    if (relationFragment == null) {
                        relationFragment = new RelationAelOrDelFragment();
                    }

                    return relationFragment;
                default:
                    break;
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore the FragmentManager can return existing fragments without
            // calling getItem, so the fields are refreshed to the fragments actually shown.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                aelDelFragment = (AelDelFragment) item;
            } else if (position == 1) {
                relationFragment = (RelationAelOrDelFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only called for positions below getCount, so pageTitles is non-null here.
            return pageTitles[position];
        }
    }

    /**
     * 把已设置的关联编码和名称交给关联页面展示。
     */
    public void applyRelation() {
        // Passes whatever the setters last stored, null if never set, so call setRelationCode and
        // setRelationName first; relationFragment is assigned once the pager has created the
        // second page.
        relationFragment.showData(relationCode, relationName);
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}
