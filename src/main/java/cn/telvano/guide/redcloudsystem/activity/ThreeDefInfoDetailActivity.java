/*
 * Shows one organization's details as six swipeable tabs, plus a grid popup that jumps straight to
 * any tab. onCreate stores the starting tab index and the organization name from the launching
 * intent. initViews then sets the title, builds the pager and its tab strip, and opens the
 * requested tab. It also logs each page selection as an analytics event and wires the
 * more-indicator button to toggleIndicator. showIndicatorPopup drops a grid below the toolbar
 * whose cells map one-to-one to pager pages. Every path that closes the popup also nulls
 * indicatorPopup, which keeps the toggle's check accurate.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.GridIconAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.fragment.BaseInfoFragment;
import cn.telvano.guide.redcloudsystem.fragment.FunctionalResponsibilitiesFragment;
import cn.telvano.guide.redcloudsystem.fragment.InternalMechanismFragment;
import cn.telvano.guide.redcloudsystem.fragment.NewRelaOfficialDocFragment;
import cn.telvano.guide.redcloudsystem.fragment.OtherMattersFragment;
import cn.telvano.guide.redcloudsystem.fragment.StaffEstabFragment;
import cn.telvano.guide.redcloudsystem.libraries.SmartTabLayout;
import cn.telvano.guide.redcloudsystem.libraries.v4.FragmentPagerItemAdapter;
import cn.telvano.guide.redcloudsystem.libraries.v4.FragmentPagerItems;
import cn.telvano.guide.redcloudsystem.manager.AppManager;

import com.umeng.analytics.MobclickAgent;

/**
 * 三定信息某机构详情
 */
public class ThreeDefInfoDetailActivity extends BaseActivity {
    @Bind(R.id.three_def_info_detail_toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_three_def_info_detail_title)
    TextView title;
    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.three_def_info_detail_viewpagertab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.three_def_info_detail_viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_more_indicator)
    ImageView moreIndicator;
    private PopupWindow indicatorPopup;
    /**
     * Event ids sent to MobclickAgent, indexed by page position. The order must match the fragment
     * order in initViews, so page 1 (related official documents) is logged as ApprovalSlide.
     */
    private String[] slideNames = {
            "BaseInfoSlide",
            "ApprovalSlide",
            "FunctionSlide",
            "InternalDepartmentSlide",
            "StaffSlide",
            "OtherItemSlide",
    };
    /**
     * Page to open first, taken from the intent extra; -1 when the extra is absent.
     */
    private int position;
    private String orgName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sanding_details;
    }

    @Override
    public void initViews() {
        // A tap on cancel goes to this activity's own onClick, which switches on the view id.
        cancel.setOnClickListener(this);
        updateTitle();
        // slideNames, the popup's itemTexts and itemDrawables all follow this tab order, from
        // index 0 (base info) to index 5 (other matters).
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .addFragment(R.string.base_info, BaseInfoFragment.class)
                .addFragment(R.string.relative_official_doc, NewRelaOfficialDocFragment.class)
                .addFragment(R.string.functional_res, FunctionalResponsibilitiesFragment.class)
                .addFragment(R.string.internal_mechanism, InternalMechanismFragment.class)
                .addFragment(R.string.staff_estab, StaffEstabFragment.class)
                .addFragment(R.string.other_matters, OtherMattersFragment.class)
                .build());

        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // With -1 the pager stays on its first page; an extra of 3 opens the internal mechanism
        // tab.
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // record each slide to Umeng
                MobclickAgent.onEvent(ThreeDefInfoDetailActivity.this, slideNames[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        moreIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleIndicator();
            }
        });
    }

    @Override
    public void initData() {

    }


    private void updateTitle() {
        if (toolbar != null) {
            // The toolbar's own title is blanked so the organization name shows only in the title
            // TextView. orgName may be null if the extra was missing, which leaves that view
            // empty.
            toolbar.setTitle("");
        }
        title.setText(orgName);
    }

    /**
     * A non-null indicatorPopup that is still showing is taken to mean the popup is open. Every
     * dismissal here also clears the field, so the next tap builds a fresh popup.
     */
    private void toggleIndicator() {
        if (indicatorPopup != null && indicatorPopup.isShowing()) {
            indicatorPopup.dismiss();
            indicatorPopup = null;
        } else {
            showIndicatorPopup();
        }
    }

    protected void showIndicatorPopup() {
        // Grid labels, in the same order as the pager's fragments, so a grid position can be
        // passed directly to setCurrentItem.
        String[] itemTexts = new String[]{"基本信息", "相关批文", "职能职责", "内设机构", "人员编制", "其他事项及附则"};
        View contentView = getLayoutInflater().inflate(R.layout.pop_indicator, null, false);
        // The final true makes the popup focusable, so it takes input while it is open.
        indicatorPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        indicatorPopup.setOutsideTouchable(true);
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        indicatorPopup.setOutsideTouchable(true);
        indicatorPopup.showAsDropDown(toolbar);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch that reaches the content view's own listener closes the popup. Returning
                // false leaves the event unconsumed.
                if (indicatorPopup != null && indicatorPopup.isShowing()) {
                    indicatorPopup.dismiss();
                    indicatorPopup = null;
                }
                return false;
            }
        });
        ImageView cancelIndicator = (ImageView) contentView.findViewById(R.id.iv_close_indicator);
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_indicator_item);
        //构建GridView适配器
        int[] itemDrawables = new int[]{R.mipmap.base_info_indicator, R.mipmap.rela_official_indicator,
                R.mipmap.responsibilities_indicator, R.mipmap.internal_org_indicator,
                R.mipmap.staffestab_indicator, R.mipmap.others_indicator};
        // Icons and labels are passed in the same index order as the pager pages.
        GridIconAdapter adapter = new GridIconAdapter(this, itemDrawables, itemTexts);
        cancelIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorPopup != null && indicatorPopup.isShowing()) {
                    indicatorPopup.dismiss();
                    indicatorPopup = null;
                }
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the page index. For example, tapping position 4
                // shows the staff establishment tab.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                if (indicatorPopup != null && indicatorPopup.isShowing()) {
                    indicatorPopup.dismiss();
                    indicatorPopup = null;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // AppManager finishes this activity, and the next call sets the transition
                // animations to page_in and page_out.
                AppManager.getInstance().finishActivity(ThreeDefInfoDetailActivity.this);
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so position and orgName are already set
        // whenever initViews runs.
        position = getIntent().getIntExtra("three_def_info_item_position", -1);
        orgName = getIntent().getStringExtra("homepageofschange2historyjunctureorgname");
        super.onCreate(savedInstanceState);
    }
}
