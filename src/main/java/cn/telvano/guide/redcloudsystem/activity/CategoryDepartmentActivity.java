/*
 * Lists the organizations of an area, optionally grouped by a scrollable column of fixed
 * categories. initView builds that column, unless the "isShareArea" pref hides it and fixes ownSys
 * to "03", and then loadOrgs posts ownSys and areaCode to the server. The OkHttp callback decodes
 * the reply and sends a message to handler, which runs on the main thread. Handler then fills
 * orgList, filters it into filteredOrgs by the "showNow" pref and puts the list into flContent, or
 * it leaves emptyLayout showing an error or no-data state. requestSeq tags each request so that
 * only the newest reply fills the list. onResume re-reads showNow and filters again.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.OrganizationAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.CategoryOrg;
import cn.telvano.guide.redcloudsystem.bean.OrganizationVo;
import cn.telvano.guide.redcloudsystem.bean.ThreeDefinitionInfo;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.OrgFilterDialog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CategoryDepartmentActivity extends BaseActivity {

	@Bind(R.id.scrollView)
	protected ScrollView scrollView;
	@Bind(R.id.llCategory)
	protected LinearLayout llCategory;
	@Bind(R.id.flContent)
	protected FrameLayout flContent;
	@Bind(R.id.divider)
	TextView divider;
	/**
	 * Both are cached sizes. A value of 0 means "not measured yet", so a read taken before layout
	 * is tried again on the next call.
	 */
	private int scrollHeight = 0;
	private int halfScrollHeight = 0;
	@Bind(R.id.img_back)
	ImageView ivBack;
	@Bind(R.id.img_more)
	ImageView ivMore;
	@Bind(R.id.txt_title)
	TextView tvTitle;
	@Bind(R.id.emptyLayout)
	EmptyLayout emptyLayout;

	/**
	 * Created in initView. It and emptyLayout take turns as the only child of flContent.
	 */
	private ListView listView;
	/**
	 * Indexed like categories. Each item view's id is its index, so a clicked view id indexes
	 * categories, categoryTexts and categoryViews alike. They stay null in shared-area mode.
	 */
	private TextView[] categoryTexts;
	private View[] categoryViews;
	private final int currentMode = 0;
	private final int allMode = 1;
	private ArrayList<CategoryOrg> categories = new ArrayList<CategoryOrg>();
	private OrganizationAdapter adapter;
	/**
	 * Read once, when the activity is constructed.
	 */
	protected boolean shareArea = AppContext.getBoolean("isShareArea", false);
	/**
	 * The list the adapter displays. It is cleared and refilled in place, so notifyDataSetChanged
	 * shows new filter results without a new adapter. It is also handed to OrgFilterDialog.
	 */
	private List<OrganizationVo> filteredOrgs = new ArrayList<OrganizationVo>();
    private List<OrganizationVo> orgList = new ArrayList<OrganizationVo>();
	private String ownSys;
	/**
	 * Incremented by each loadOrgs call. Success messages carry their request number in arg1, to
	 * be matched against this value.
	 */
	private int requestSeq = 0;
	/**
	 * When true, only organizations with status "0" are kept. The pref defaults to true.
	 */
	private boolean showNow = AppContext.getBoolean("showNow", true);
	protected String areaCode;
	
	/**
	 * Uses laid-out positions, so the result is 0 before the first layout pass.
	 */
	private int getViewHeight(View view) {
		return view.getBottom() - view.getTop();
	}

	private View.OnClickListener categoryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			highlightCategory(viewId);
			scrollToCategory(viewId);
            // The tapped category's value becomes the ownSys for the next request. areaCode is
            // re-read from prefs on each tap.
            ownSys = categories.get(viewId).getValue();
            areaCode = AppContext.getString("areaCode", "");
            // The list is swapped out for emptyLayout in its loading state until the reply
            // arrives.
            flContent.removeAllViews();
            flContent.addView(emptyLayout);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    		emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
            loadOrgs();
		}
	};



    /**
     * Runs only for the newest request's reply. A null result list is treated as empty and ends in
     * the no-data state. When the list is not empty, it is filtered, a new adapter is built over
     * filteredOrgs and the list is shown. If the filter removes every entry, the list is still
     * shown, just empty.
     */
    private void handleOrgResult(Message msg) {
		ThreeDefinitionInfo threeDefinitionInfo = (ThreeDefinitionInfo) msg.obj;
        orgList = threeDefinitionInfo.getResult().getResult();
        if (orgList == null) {
            orgList = new ArrayList<OrganizationVo>();
        }
        if(orgList != null&&orgList.size()>0){
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
               filterOrgs();
	         adapter = new OrganizationAdapter(CategoryDepartmentActivity.this, filteredOrgs);
	         listView.setAdapter(adapter);
	         flContent.removeAllViews();
			flContent.addView(listView);
			}else{
				flContent.removeAllViews();
			flContent.addView(emptyLayout);
			emptyLayout.setErrorType(EmptyLayout.NODATA);
			 emptyLayout.setErrorMessage(getString(R.string.no_data));
			}
		 // The item listener reads adapter when a row is clicked, so it always uses the adapter
		 // from the latest load.
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               OrganizationVo vo = (OrganizationVo) adapter.getItem(position);
                if (vo != null) {
                    openOrganization(vo);
                }
            }
        });
	}
/**
 * Checks are made in order. hasChild "1" opens OrganizationActivity with the org fields as extras.
 * Otherwise, status "2" or a null baseId opens the ENTERING assistant page. Otherwise, isSecret
 * "1" opens the SECRET page, and anything else opens the detail page. Example: hasChild "0",
 * status "0", isSecret "1" leads to SECRET. The bundle is used only by the last three cases.
 */
private void openOrganization(OrganizationVo vo){
	MobclickAgent.onEvent(CategoryDepartmentActivity.this, "Department1");
               Bundle bundle = new Bundle();
				bundle.putString("historyjuncture2threedefbaseinfbaseid", vo.getBaseId());
				bundle.putString("homepageofschange2threedeftype", vo.getType());
				bundle.putString("homepageofschange2historyjunctureorgid", vo.getId());
				bundle.putString("homepageofschange2historyjuncturestatus", vo.getStatus());
				bundle.putString("homepageofschange2historyjunctureorgname", vo.getName());
			if (vo!=null&&"1".equals(vo.getHasChild())) {
					Intent intent = new Intent(CategoryDepartmentActivity.this, OrganizationActivity.class);
					intent.putExtra("orgId", vo.getId());
					intent.putExtra("orgName", vo.getName());
					intent.putExtra("orgbaseId", vo.getBaseId());
					intent.putExtra("orgtype", vo.getType());
					intent.putExtra("status", vo.getStatus());
					intent.putExtra("isSecret", vo.getIsSecret());
					intent.putExtra("from", "item");
					startActivity(intent);
					overridePendingTransition(R.anim.page_in, R.anim.page_out);
				} else if ("2".equals(vo.getStatus()) || vo.getBaseId() == null) {
					PageNavigator.openAssistantPage(CategoryDepartmentActivity.this, AssistantPage.ENTERING, bundle);
				} else {
					if ("1".equals(vo.getIsSecret())) {
						PageNavigator.openAssistantPage(CategoryDepartmentActivity.this, AssistantPage.SECRET, bundle);
					} else {
						PageNavigator.openDetailPage(CategoryDepartmentActivity.this, DetailPage.THREE_DEF_AND_HISEVO, bundle);
					}
				}
}
	/**
	 * Every other category is reset to a transparent background with black text, so exactly one
	 * entry stays highlighted.
	 */
	private void highlightCategory(int viewId) {
		for (int i = 0; i < categoryTexts.length; i++) {
			if (i != viewId) {
				categoryTexts[i].setBackgroundResource(android.R.color.transparent);
				categoryTexts[i].setTextColor(Color.BLACK);
			}
		}
		categoryTexts[viewId].setBackgroundResource(R.color.background_color);
		categoryTexts[viewId].setTextColor(Color.parseColor("#d22222"));
	}

	private void scrollToCategory(int viewid) {
		View view = categoryViews[viewid];
		// Centres the item in the scroll view: item top, minus half the scroll view's height, plus
		// half the item's height. Example: top 300, item height 60, scroll view 400 tall gives 300
		// - 200 + 30 = 130, which puts the item's middle (330) at the viewport's middle.
		int scrollY = view.getTop() - getHalfScrollHeight() + getViewHeight(view) / 2;
		scrollView.smoothScrollTo(0, scrollY);
	}

	/**
	 * Builds a fixed list of 10 categories, or 13 when the "areaLevel" pref is "3"; the three
	 * extra entries come just before the last one. The list is cleared first, so calling this
	 * again never adds duplicates.
	 */
	private void loadCategories() {
		categories.clear();
		String areaLevel = AppContext.getString("areaLevel", "");
		categories.add(new CategoryOrg("271", "ownsys", "党委", 0, "01"));
		categories.add(new CategoryOrg("272", "ownsys", "人大", 0, "02"));
		categories.add(new CategoryOrg("273", "ownsys", "政府", 0, "03"));
		categories.add(new CategoryOrg("305", "ownsys", "政协", 0, "04"));
		categories.add(new CategoryOrg("276", "ownsys", "法院", 0, "07"));
		categories.add(new CategoryOrg("277", "ownsys", "检察院", 0, "08"));
		categories.add(new CategoryOrg("274", "ownsys", "民主党派", 0, "05"));
		categories.add(new CategoryOrg("275", "ownsys", "群众团体", 0, "06"));
		categories.add(new CategoryOrg("278", "ownsys", "经济实体", 0, "09"));
		if (areaLevel.equals("3")) {
			categories.add(new CategoryOrg("306", "ownsys", "街道", 0, "0x"));
			categories.add(new CategoryOrg("307", "ownsys", "乡", 0, "0y"));
			categories.add(new CategoryOrg("308", "ownsys", "镇", 0, "0z"));
		}
		categories.add(new CategoryOrg("279", "ownsys", "其他", 0, "10"));
	}

	/**
	 * Measured once and then cached. If the scroll view has not been laid out yet, 0 is returned
	 * and the measurement is tried again next time.
	 */
	private int getHalfScrollHeight() {
		if (halfScrollHeight == 0) {
			halfScrollHeight = getScrollHeight() / 2;
		}
		return halfScrollHeight;
	}

	private int getScrollHeight() {
		if (scrollHeight == 0) {
			scrollHeight = scrollView.getBottom() - scrollView.getTop();
		}
		return scrollHeight;
	}

	private void filterOrgs() {
		// The title's dialog saves the choice as the pref; it holds for every category loaded after.
		showNow = AppContext.getBoolean("showNow", true);
		// Rebuilt from orgList on every call. Example: statuses "0", "1", "0" keep two entries
		// when showNow is true and all three when it is false.
		filteredOrgs.clear();
		for (OrganizationVo vo : orgList) {
			if (showNow) {
				if ("0".equals(vo.getStatus())) {
					filteredOrgs.add(vo);
				}
			} else {
				filteredOrgs.add(vo);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_department_category;
	}

	@Override
	public void initView() {
		ivBack.setVisibility(View.VISIBLE);

		ivMore.setVisibility(View.VISIBLE);
		ivMore.setOnClickListener(this);
		ivMore.setImageResource(R.mipmap.search_bbs);
		ivBack.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		tvTitle.setOnClickListener(this);
		listView = new ListView(this);
		listView.setDividerHeight(2);
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
		// The title states which filter mode is in effect.
		if (showNow) {
			tvTitle.setText(getResources().getString(R.string.current_department));
		} else {
			tvTitle.setText(getResources().getString(R.string.all_department));
		}
		Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_white);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
		// the arrow would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvTitle.setCompoundDrawables(null, null, drawable, null);
		tvTitle.setCompoundDrawablePadding(ScreenUtil.dpToPx(this, 5));
         areaCode = AppContext.getString("areaCode", "");
       // In shared-area mode no category column is built and ownSys stays "03". Categories are
       // never tapped, so the null arrays are never read.
       if (shareArea) {
			scrollView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
               ownSys = "03";
		} else {
               ownSys = "01";
			loadCategories();
			categoryTexts = new TextView[categories.size()];
			categoryViews = new View[categories.size()];
			for (int i = 0; i < categories.size(); i++) {
				View v = inflater.inflate(R.layout.department_category_item, null);
				// The view id is the category's index, which categoryClickListener relies on.
				v.setId(i);
				v.setOnClickListener(categoryClickListener);
				TextView textView = (TextView) v.findViewById(R.id.text);
				textView.setText(categories.get(i).getName());
				llCategory.addView(v);
				categoryTexts[i] = textView;
				categoryViews[i] = v;
			}
			highlightCategory(0);
		}
		// Retry on tapping the empty layout happens only when a network is available. Otherwise
		// the network error is shown again.
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (emptyLayout != null) {
					if (NetworkUtils.isNetworkAvailable()) {
						emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
						emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                        loadOrgs();
					} else {
						emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
						emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
					}
				}

			}
		});
		loadData();
	}

	public void loadData() {
               loadOrgs();
          }

	public void loadOrgs() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("ownSys", ownSys);
		map.put("areaCode", areaCode);
		map.put("isComp", "1");
		// Example: tapping category A sends seq 1 and tapping B sends seq 2. If A's reply arrives
		// last, its arg1 of 1 no longer matches requestSeq of 2, so it is dropped. Failure
		// messages 0 and 1 carry no number, so they still update emptyLayout whichever request
		// they came from.
		final int seq = ++requestSeq;
		final Gson gson = new Gson();
		// Callbacks run on an OkHttp thread, so results go through handler to reach the views.
		HttpClientHelper.postJson("https://gov-portal.example/api/ofs/organization/Org/param", gson.toJson(map), new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// The field is copied to a local so the null check and the send use the same
				// reference even if onDestroy nulls the field in between. After destroy, replies
				// are dropped.
				final Handler h = handler;
				if (h != null) {
					h.sendEmptyMessage(0);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
				final Handler h = handler;
				if (h != null) {
					if (response.code() == 200) {
						String result = response.body().string();
						ThreeDefinitionInfo threeDefinitionInfo = gson.fromJson(result, ThreeDefinitionInfo.class);
						// Only code "1000" counts as success. A parsed reply with any other code
						// becomes message 1 (no data), and a non-200 status becomes message 0.
						if (threeDefinitionInfo != null && threeDefinitionInfo.getCode().equals("1000")) {
							Message msg = Message.obtain();
							msg.what = 110;
							msg.arg1 = seq;
							msg.obj = threeDefinitionInfo;
							h.sendMessage(msg);
						} else {
							h.sendEmptyMessage(1);
						}
					} else {
						h.sendEmptyMessage(0);
					}
				}
				} finally {
					// Closing in finally releases the response on every path, including when
					// handler is already null and the body is never read.
					response.close();
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			overridePendingTransition(R.anim.page_in, R.anim.page_out);
			break;
		case R.id.img_more:
			MobclickAgent.onEvent(this, "DepartmentSearch");
			PageNavigator.openDetailPage(CategoryDepartmentActivity.this, DetailPage.SEARCH);
			break;
		case R.id.txt_title:
			// The dialog gets the current showNow value, the title view, the adapter and both
			// lists. The adapter is still null if no load has succeeded yet.
			showNow = AppContext.getBoolean("showNow", true);
			new OrgFilterDialog(this, showNow, tvTitle, adapter, filteredOrgs, orgList);
			break;
		default:
			break;
		}
	}

	// 0: request failed, 1: no data, 110: organizations loaded
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (emptyLayout != null) {
					if (NetworkUtils.isNetworkAvailable()) {
						emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
						emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
					} else {
						emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
						emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
					}
				}
				break;
			case 1:
				if (emptyLayout != null) {
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					emptyLayout.setErrorMessage(getString(R.string.no_data));
				}
				break;
			case 110:
                // Only the reply whose number matches the latest request is shown. The emptyLayout
                // check also skips messages handled after the views were unbound.
                if (msg.arg1 == requestSeq && emptyLayout != null) {
                    handleOrgResult(msg);
                }
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Queued messages are dropped first, and then every call on the shared client's dispatcher
		// is cancelled. That includes calls started by other screens. Nulling handler makes any
		// late callbacks skip sending.
		handler.removeCallbacksAndMessages(null);
	       AppContext.getInstance().getHttpClient().dispatcher().cancelAll();
		handler = null;
	}

	@Override
	protected void onResume() {
		
		// Picks up a showNow change made while this screen was in the background. Before the first
		// successful load adapter is null, so nothing is refiltered.
		showNow = AppContext.getBoolean("showNow", true);
		if (adapter != null) {
			if (showNow) {
				tvTitle.setText(getResources().getString(R.string.current_department));
			} else {
				tvTitle.setText(getResources().getString(R.string.all_department));
			}
			filterOrgs();
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
