/*
 * Law search screen: the user types a keyword or picks one from saved history, the query is posted
 * as JSON built from the shared params map, and results fill a pull-to-refresh list that supports
 * paging. Network callbacks run off the main thread and report only by sending numbered messages
 * to handler, which updates the list, the empty-state layout and the paging indicators. loadMode,
 * pageIndex, searchType and keyword are shared state that each entry point sets before calling
 * performSearch or searchLaws. refreshList reads loadMode to decide whether to replace, reset or
 * append the list. Tapping a result fetches its detail URL and opens it in a web view.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.HistoryAdapter;
import cn.telvano.guide.redcloudsystem.adapter.LawListAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.LawAddressResponse;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;
import cn.telvano.guide.redcloudsystem.bean.LawResponse;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.DialogUtil;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 法规搜索页面
 */
public class LawSearchActivity extends BaseActivity implements MaterialSearchView.OnVoiceClickListener {
	/**
	 * pageSize is sent unchanged with every request; pageIndex is zero-based, reset to 0 for a new
	 * search or refresh and incremented on each load-more.
	 */
	private int pageSize = 20;
	private int pageIndex = 0;

	@Bind(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@Bind(R.id.ivBack)
	ImageView ivBack;
	@Bind(R.id.search_view)
	MaterialSearchView searchView;
	@Bind(R.id.rvLaw)
	XRecyclerView rvLaw;
	@Bind(R.id.rg)
	RadioGroup rg;
	@Bind(R.id.llHis)
	LinearLayout llHis;
	@Bind(R.id.lv)
	ListView lv;

	/**
	 * lawAdapter stays null until the first successful search, when refreshList creates it in mode
	 * 0.
	 */
	private LawListAdapter lawAdapter;
	private ProgressDialog progressDialog;
	/**
	 * lawList backs the adapter, while searchResults holds only the latest page from the server,
	 * which refreshList copies or appends into lawList.
	 */
	private ArrayList<LawInfo> lawList = new ArrayList<>();
	private ArrayList<LawInfo> searchResults = new ArrayList<LawInfo>();
	private Gson gson = new Gson();
	/**
	 * Request body fields: pageIndex, pageSize, and one of title or documentNo once a search has
	 * run; serialized with gson for each request.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private String keyword = "";
	// 记录历史记录
	List<String> history = new ArrayList<String>();
	/**
	 * history is replaced by the list loaded from the file in initView; index 0 is the most recent
	 * keyword.
	 */
	HistoryAdapter historyAdapter;
	// 保存语音搜索的文本内容
	private String voiceText = "";

	// load_mode:区分搜索加载模式
	// 0:search load replace list
	// 1:refresh
	// 2:load_more
	private int loadMode = 0;
	// Search_Type: 区分搜索的类型
	// 0:法规标题
	// 1:法规文号
	private int searchType = 0;
	/**
	 * Title of the tapped item, kept until its detail URL arrives so the web view page can show
	 * it.
	 */
	private String lawTitle = "";

	/**
	 * Receives codes from network callbacks and applies them on the thread the handler was created
	 * on, the main thread for an activity field: 1 no results, 2 results ready, 3 request failed,
	 * 4 no further page, 5 detail URL in obj, 6 detail lookup failed. Messages arriving after the
	 * activity starts finishing are dropped.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			if (!isFinishing()) {
				switch (msg.what) {
				case 1:
					completeLoading();
					if (emptyLayout != null) {
						// With no keyword the idle search state is shown instead of the no-data
						// message.
						if (!TextUtils.isEmpty(keyword)) {
							emptyLayout.setErrorType(EmptyLayout.NODATA);
							emptyLayout.setErrorMessage(getString(R.string.data_empty));
						} else {
							emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
						}

					}
					break;
				case 2:
					// Results are applied only while a keyword is set; otherwise the displayed
					// list is emptied.
					if (!TextUtils.isEmpty(keyword) && emptyLayout != null) {
						emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						refreshList();
					} else {
						lawList.clear();
						if (lawAdapter != null) lawAdapter.notifyDataSetChanged();
					}
					break;
				case 3:
					completeLoading();
					if (emptyLayout != null) {
						if (!TextUtils.isEmpty(keyword)) {
							// Both branches show the network error layout and differ only in
							// message: a reload prompt when the network is up, a network error
							// when it is down.
							if (NetworkUtils.isNetworkAvailable()) {
								emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
								emptyLayout.setErrorMessage(getString(R.string.reload));
							} else {
								emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
								emptyLayout.setErrorMessage(getString(R.string.network_error));

							}
						} else {
							emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
						}
					}
					break;
				case 4:
					// Sent when a page after the first comes back empty, which turns off further
					// load-more.
					rvLaw.setNoMore(true);
					break;
				case 5:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					String lawDetailUrl = (String) msg.obj;
					Intent intent = new Intent(LawSearchActivity.this, WebViewActivity.class);
					intent.putExtra("title", lawTitle);
					intent.putExtra("url", lawDetailUrl);
					intent.putExtra("from", "LawAndRegulation");
					startActivity(intent);
					break;
				case 6:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(LawSearchActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_law_search;
	}

	/**
	 * Moves searchResults into lawList according to loadMode: 0 replaces the list and installs a
	 * fresh adapter with its click listener, 1 replaces the contents of the existing adapter after
	 * a pull refresh, 2 appends the new page. Example: with 20 items shown, a load-more returning
	 * 20 more leaves 40. Modes 1 and 2 rely on lawAdapter from an earlier mode 0 call.
	 */
	private void refreshList() {
		switch (loadMode) {
		case 0:
			lawList.clear();
			lawList.addAll(searchResults);
			lawAdapter = new LawListAdapter(lawList);
			lawAdapter.setMode(searchType);
			rvLaw.setAdapter(lawAdapter);
			lawAdapter.setOnItemClickListener(new LawListAdapter.LawItemClickListener() {

				@Override
				public void onItemClick(View view, LawInfo law) {
					// Moves the current keyword to the front of history, so [a, b, c] with keyword
					// b becomes [b, a, c], and saves it before the item is opened.
					if (history.contains(keyword)) {
						history.remove(keyword);
					}
					if (!TextUtils.isEmpty(keyword)) {
						history.add(0, keyword);
					}

					FileUtils.saveHistory(LawSearchActivity.this, history, "law_record.dat");
					// Items without an id can't be looked up, so only a toast is shown.
					if (law != null && !TextUtils.isEmpty(law.id)) {
						MobclickAgent.onEvent(LawSearchActivity.this, "LawsDetail");
						lawTitle = law.title;
						fetchLawDetail(law.id);
					} else {

						Toast.makeText(LawSearchActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					}
				}

			});
			break;
		case 1:
			lawList.clear();
			lawList.addAll(searchResults);
			lawAdapter.setMode(searchType);
			lawAdapter.notifyDataSetChanged();
			rvLaw.refreshComplete();
			break;
		case 2:
			lawList.addAll(searchResults);
			lawAdapter.setMode(searchType);
			lawAdapter.notifyDataSetChanged();
			rvLaw.loadMoreComplete();
			break;
		}

		// Re-enables load-more, which message 4 may have switched off.
		rvLaw.setNoMore(false);
	}

	/**
	 * Stops the pull-refresh or load-more indicator for modes 1 and 2; mode 0 has no indicator to
	 * stop.
	 */
	private void completeLoading() {
		if (loadMode == 1) {
			rvLaw.refreshComplete();
		} else if (loadMode == 2) {
			rvLaw.loadMoreComplete();
		}
	}

	/**
	 * Shows a progress dialog, requests the detail by id without cache, and reports through
	 * message 5 or 6, both of which close the dialog.
	 */
	private void fetchLawDetail(String id) {
		progressDialog = DialogUtil.createProgressDialog(LawSearchActivity.this, "加载中...");
		progressDialog.show();
		String url = "https://portal.example/api/bdt/law/ssjs/" + id;
		HttpClientHelper.getWithoutCache(url, new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				handler.sendEmptyMessage(6);

			}

			@Override
			public void onResponse(Call call, Response response) {
				if (response.code() == 200) {
					try {
						String json = response.body().string();
						LawAddressResponse lawAddressResponse = gson.fromJson(json, LawAddressResponse.class);
						// result carries the detail page URL; a missing or empty one is handled as
						// a failure.
						if (lawAddressResponse != null && !TextUtils.isEmpty(lawAddressResponse.result)) {
							Message message = Message.obtain();
							message.what = 5;
							message.obj = lawAddressResponse.result;
							handler.sendMessage(message);
						} else {
							handler.sendEmptyMessage(6);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(6);
					}
				} else {
					// The body is not read on a non-200 response, so it is closed here.
					response.close();
					handler.sendEmptyMessage(6);
				}

			}
		});

	}

	@Override
	public void initView() {
		setupSearchView();
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(LawSearchActivity.this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvLaw.setLayoutManager(layoutManager);
		rvLaw.addItemDecoration(new DividerItemDecoration(LawSearchActivity.this, LinearLayoutManager.VERTICAL,
				R.drawable.commu_divider));
		rvLaw.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
		rvLaw.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
		rvLaw.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
		// Refresh and load-more reuse params, so the last keyword and search type carry over and
		// only pageIndex changes.
		rvLaw.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				// 刷新
				pageIndex = 0;
				params.put("pageIndex", String.valueOf(pageIndex));
				loadMode = 1;
				searchLaws(gson.toJson(params));
			}

			@Override
			public void onLoadMore() {
				pageIndex++;
				params.put("pageIndex", String.valueOf(pageIndex));
				loadMode = 2;
				searchLaws(gson.toJson(params));
			}
		});
		// Tapping the empty layout retries with the current params when the network is available.
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkAvailable()) {
					emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
					emptyLayout.setErrorMessage(getString(R.string.loading));
					searchLaws(gson.toJson(params));
				} else {
					emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					emptyLayout.setErrorMessage(getString(R.string.network_error));
				}

			}
		});
		// Switching between title and document-number search restarts from page 0 with the same
		// keyword.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb1:
					searchType = 0;
					loadMode = 0;
					pageIndex = 0;
					performSearch();
					break;
				case R.id.rb2:
					searchType = 1;
					loadMode = 0;
					pageIndex = 0;
					performSearch();
					break;
				default:
					break;
				}
			}
		});

		history = FileUtils.loadHistory(this, "law_record.dat");
		historyAdapter = new HistoryAdapter(this, history, "law_record.dat");
		// The header stub takes position 0, which shifts history entries to positions 1 to size
		// and puts the footer at size + 1.
		lv.addHeaderView(new ViewStub(this));
		View view = View.inflate(this, R.layout.record_footer, null);
		lv.addFooterView(view);
		lv.setAdapter(historyAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With 3 history entries, positions 1 to 3 are entries and position 4 is the
				// footer, which clears the history file and hides the panel.
				if (position == history.size() + 1) {
					// Footer
					history.clear();
					FileUtils.saveHistory(LawSearchActivity.this, history, "law_record.dat");
					historyAdapter.notifyDataSetChanged();
					llHis.setVisibility(View.GONE);

				} else {
					// getItemAtPosition counts the header, so it returns the matching history
					// string, which is then moved to the front and searched.
					keyword = (String) parent.getItemAtPosition(position);
					ChannelData.keyword = keyword;
					history.remove(keyword);
					history.add(0, keyword);
					FileUtils.saveHistory(LawSearchActivity.this, history, "law_record.dat");
					searchView.setContentText(keyword);
					performSearch();
				}
			}
		});
		if (history != null && history.size() > 0) {
			llHis.setVisibility(View.VISIBLE);
		}
	}

	private void setupSearchView() {
		searchView.setVoiceSearch(false);
		searchView.setCancelVisibility(false);
		searchView.setSearchFocused(true);
		searchView.setOnVoiceClickListener(this);
		searchView.setCursorDrawable(R.drawable.custom_cursor);
		searchView.setHintTextColor(ContextCompat.getColor(this, R.color.light_text_color));
		searchView.setEllipsize(true);
		searchView.setHint(getString(R.string.search_input_hint));
		searchView.setOnQueryTextListener(new MaterialSearchView.QueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// A submitted query starts a new search from page 0; a non-empty query moves to
				// the front of history with no duplicate left behind.
				keyword = query;
				ChannelData.keyword = keyword;
				loadMode = 0;
				pageIndex = 0;
				if (history.contains(keyword)) {
					history.remove(keyword);
				}
				if (!TextUtils.isEmpty(keyword)) {
					history.add(0, keyword);
				}
				FileUtils.saveHistory(LawSearchActivity.this, history, "law_record.dat");
				performSearch();
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});

	}

	/**
	 * Posts the serialized params. A non-empty result is stored in searchResults and signalled
	 * with 2; an empty result gives 4 on later pages (pageIndex > 0) and 1 on the first; parse
	 * errors and non-200 codes give 1, and transport failures give 3.
	 */
	private void searchLaws(String json) {
		HttpClientHelper.postJson("https://portal.example/api/bdt/law/sssx", json, new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				handler.sendEmptyMessage(3);
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (response.code() == 200) {
					try {
						String json = response.body().string();
						LawResponse lawResponse = gson.fromJson(json, LawResponse.class);
						if (lawResponse.result != null && lawResponse.result.size() > 0) {
							searchResults = lawResponse.result;
							handler.sendEmptyMessage(2);
						} else {
							if (pageIndex > 0) {
								handler.sendEmptyMessage(4);
							} else {
								handler.sendEmptyMessage(1);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(1);
					}
				} else {
					response.close();
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	private void performSearch() {
		// A blank or whitespace-only keyword shows the idle state and the history panel instead of
		// sending a query.
		if (TextUtils.isEmpty(keyword.trim())) {
			// 关键字为空
			emptyLayout.setErrorType(EmptyLayout.SEARCH_IDLE);
			searchView.setSearchFocused(true);
			if (history != null && history.size() > 0) {
				historyAdapter.notifyDataSetChanged();
				llHis.setVisibility(View.VISIBLE);
			}
		} else {
			llHis.setVisibility(View.GONE);
			emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			emptyLayout.setErrorMessage(getString(R.string.loading));
			// Both criteria are removed first so that switching searchType never sends title and
			// documentNo together. Example: searchType 1 with keyword X sends pageIndex 0,
			// pageSize 20 and documentNo X.
			params.remove("title");
			params.remove("documentNo");
			params.put("pageIndex", String.valueOf(pageIndex));
			if (searchType == 0) {
				params.put("title", keyword);
			} else {
				params.put("documentNo", keyword);
			}
			searchLaws(gson.toJson(params));// 搜索操作
		}
		// The keyboard is hidden on both paths.
		hideKeyboard();
	}

	@Override
	public void initData() {
		// pageSize is put into params only here; later steps change just pageIndex and the search
		// criterion.
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
	}

	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from the voice search page carries the recognized text, which is placed
		// into the search box.
		if (data != null && resultCode == 1) {
			voiceText = data.getStringExtra("telvano.redcloudsystem.action.VOICESEARCH");
			searchView.setContentText(voiceText);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			hideKeyboard();
			finish();
			overridePendingTransition(R.anim.page_in, R.anim.page_out);
			break;
		// Clears the saved history in the same way as the history list footer.
		case R.id.tvClear:
			history.clear();
			FileUtils.saveHistory(LawSearchActivity.this, history, "law_record.dat");
			historyAdapter.notifyDataSetChanged();
			llHis.setVisibility(View.GONE);
			break;

		}
	}

	@Override
	public void onVoiceClick() {
		Bundle bundle = new Bundle();
		bundle.putInt("from", 3);
		PageNavigator.openDetailPage(this, 1, DetailPage.VOICE_SEARCH, bundle);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared keyword that each search sets on ChannelData.
		ChannelData.keyword = "";
	}

}
