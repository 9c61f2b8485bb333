/*
 * Shows a tabbed pager for choosing an area, with a local page and, in most setups, a shared page.
 * initView reads the isPublic pref and the "flag" extra, sets up the listeners and builds the
 * fragment list. It then gives that list to the pager and links the tab strip to the pager. Each
 * page change logs an analytics event and shows the "more" link only on the shared page when
 * isPublic is 1. That link opens MoreShareAreaActivity for a result. A child result code of 2 is
 * passed on to this screen's caller as result 1, and then this screen closes.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.AreaFragmentAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.Constants;
import cn.telvano.guide.redcloudsystem.fragment.LocalAreaSelectFragment;
import cn.telvano.guide.redcloudsystem.fragment.ShareAreaSelectFragment;
import cn.telvano.guide.redcloudsystem.manager.AppManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Holds the launch extra "flag". Only the value "next" keeps the layout's default back icon;
	 * any other value, including a missing extra, switches it to the close icon.
	 */
	private String flag = "";
	@Bind(R.id.area_select_tabs)
	TabLayout tabs;
	@Bind(R.id.area_viewpage)
	ViewPager pager;
	/**
	 * List order matters: index 0 is the local page and index 1 the shared page, which are the
	 * positions onPageSelected checks.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	@Bind(R.id.img_back)
	ImageView ivBack;
	@Bind(R.id.img_more)
	TextView moreArea;
	@Bind(R.id.txt_title)
	TextView tvTitle;
	/**
	 * Read once in initView from the "isPublic" pref, with a default of 0. Only the value 1 lets
	 * moreArea appear on the shared page.
	 */
	private int isPublic;
	private void initFragments() {
		BaseFragment localAreaSelectFragment = new LocalAreaSelectFragment();
		BaseFragment shareAreaSelectFragment = new ShareAreaSelectFragment();
		fragments.add(localAreaSelectFragment);
		fragments.add(shareAreaSelectFragment);
	}

    private void initListeners() {
    	// 关闭界面
    	ivBack.setOnClickListener(this);
    	// 跳转全部分享界面
    	moreArea.setOnClickListener(this);
    	pager.setOnPageChangeListener(this);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_area;
	}

	@Override
	public void initView() {
		AppManager.getInstance().addActivity(this);
		isPublic = AppContext.getInt("isPublic", 0);
		Intent i = getIntent();
		flag = i.getStringExtra("flag");
		// getStringExtra returns null when the extra is absent, and "next".equals(null) is false,
		// so a launch without the flag also gets the close icon.
		if (!"next".equals(flag)) {
			ivBack.setImageResource(R.mipmap.close);
		}
		initListeners();
		// Only an explicit "0" under "YW.GX" gives the single-page layout: tabs are hidden, the
		// plain title is shown and only the local page is added. A null map, a missing key or any
		// other value builds both pages.
		if (Constants.category!= null&&Constants.category.containsKey("YW.GX")&&"0".equals(Constants.category.get("YW.GX"))) {
			tabs.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);
			fragments.add(new LocalAreaSelectFragment());
		}else {
			initFragments();
		}
		AreaFragmentAdapter adapter = new AreaFragmentAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		// setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
		// set first.
		tabs.setupWithViewPager(pager);
	}

	public void loadData() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode. Any child that returns 2 has its data
		// forwarded as result 1, and this screen finishes.
		if (resultCode == 2) {
			setResult(1, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				// These are the same slide-down animations as the back key uses in onKeyDown, so
				// both ways out look alike.
				overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom);
				break;
			// 跳转全部分享界面
			case R.id.img_more:
				intent = new Intent(this, MoreShareAreaActivity.class);
				// Request code 2. The reply is handled in onActivityResult.
				startActivityForResult(intent, 2);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example: with isPublic = 1, moving to position 1 logs "AreaShare" and shows moreArea.
		// Going back to position 0 logs "AreaCurrent" and hides it again.
		if (position == 0) {
			MobclickAgent.onEvent(this, "AreaCurrent");
		} else if (position == 1) {
			MobclickAgent.onEvent(this, "AreaShare");
		}
		if (position == 1 && isPublic == 1) {
			moreArea.setVisibility(View.VISIBLE);
		} else {
			moreArea.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom);
			return true;
		}
		// Only back is reported as handled; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
