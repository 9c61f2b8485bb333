/*
 * Shows the home screen for the area stored in BaseApplication: a grid of list and lookup
 * shortcuts, a grid of topic shortcuts, two headline counts and lists of hot items and laws.
 * onCreateView inflates and binds the layout, wires the listeners and calls initData. Once the
 * stored authenticated flag is set, initData starts two independent requests. The home page
 * request stores per-feature switches in ChannelData.cache on success and then chains the area
 * configuration request, which builds both grids and the counts; the hot-list request fills the
 * two row lists. State is shared through BaseApplication's stored values and ChannelData's static
 * fields, and returning from the area picker or the identity check reruns initData.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AreaActivity;
import cn.telvano.guide.redcloudsystem.activity.CPLawsActivity;
import cn.telvano.guide.redcloudsystem.activity.CommunicationActivity;
import cn.telvano.guide.redcloudsystem.activity.DataShareActivity;
import cn.telvano.guide.redcloudsystem.activity.DomainNameSearchActivity;
import cn.telvano.guide.redcloudsystem.activity.ExamAcitvity;
import cn.telvano.guide.redcloudsystem.activity.IDAuthActivity;
import cn.telvano.guide.redcloudsystem.activity.LawsActivity;
import cn.telvano.guide.redcloudsystem.activity.ListActivity;
import cn.telvano.guide.redcloudsystem.activity.PowerListDetailActivity;
import cn.telvano.guide.redcloudsystem.activity.PowerListSearchActivity;
import cn.telvano.guide.redcloudsystem.activity.StatisticsCentralActivity;
import cn.telvano.guide.redcloudsystem.activity.StatisticsLocalActivity;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;
import cn.telvano.guide.redcloudsystem.adapter.CategoryGridAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.CategoryInfo;
import cn.telvano.guide.redcloudsystem.bean.HomePage;
import cn.telvano.guide.redcloudsystem.bean.HotListResposne;
import cn.telvano.guide.redcloudsystem.bean.LawAddressResponse;
import cn.telvano.guide.redcloudsystem.callback.HomePageCallback;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.util.DialogUtil;
import cn.telvano.guide.redcloudsystem.util.JsonParser;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.MyScrollView;
import cn.telvano.guide.redcloudsystem.widget.ObservableScrollView;
import cn.telvano.guide.redcloudsystem.widget.SupportGridView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.CaptureActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.kymjs.kjframe.utils.DensityUtils;

public class HomePageFragment extends BaseFragment implements ObservableScrollView.OnScrollChangedListener {
    /**
     * These are filled by the generated view binder when onCreateView binds rootView and are null
     * before that and after unbinding, which is why the network callbacks check isAdded or a field
     * for null before using them.
     */
    @Bind(R.id.gridViewItem)
    SupportGridView gridView;
    @Bind(R.id.gridTopic)
    SupportGridView gridTopic;
    @Bind(R.id.tv_area_select)
    TextView areaSelect;
    @Bind(R.id.edit_search)
    TextView tvSearch;
    @Bind(R.id.iv_home_scan)
    ImageView scan;
    @Bind(R.id.empty_layout1)
    EmptyLayout emptyLayout1;
    @Bind(R.id.llList)
    LinearLayout llList;
    @Bind(R.id.llLaw)
    LinearLayout llLaw;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.tvTag1)
    TextView tvTag1;
    @Bind(R.id.tvTag2)
    TextView tvTag2;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvAvg)
    TextView tvAvg;
    @Bind(R.id.rlAuth)
    RelativeLayout rlAuth;
    @Bind(R.id.btnAuth)
    Button btnAuth;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    @Bind(R.id.topBar)
    RelativeLayout topBar;
    @Bind(R.id.tvTips)
    TextView tvTips;

    /**
     * Shared by loadLawDetail and its callbacks; each tap on a law row replaces it with a new
     * dialog before the request starts.
     */
    private ProgressDialog progressDialog;

    /**
     * Backing lists for the two grids. applyConfig clears and refills these same instances and
     * wraps each in a new adapter, so the grids show the last applied area configuration.
     */
    public ArrayList<CategoryInfo> menuItems = new ArrayList<CategoryInfo>();
    public ArrayList<CategoryInfo> topicItems = new ArrayList<CategoryInfo>();
    private View rootView;  //缓存Fragment view
    /**
     * Set true only after a successful home page response. onCreateView reuses rootView only while
     * this is true, so after a failed load the next view creation inflates afresh and retries.
     */
    private boolean dataLoaded = false; // 数据是否获取
    /**
     * Written when a law row is tapped and read later in loadLawDetail's response. If two rows are
     * tapped before an answer arrives, the opened page carries the title of the most recent tap
     * even when an earlier request answers last.
     */
    private String lawTitle = ""; // 法规标题

    // 显示热门数据在首页
    private void showHotList(HotListResposne res) {
        // Earlier rows go first, so showing the page again for another area does not repeat them.
        llList.removeAllViews();
        llLaw.removeAllViews();
        // Each hot item reuses the item_right_resp row layout with its organization block hidden,
        // showing name, oorgNameRe and typeName.
        for (final HotListResposne.ListItem item : res.result.aelItems) {
            View itemView = View.inflate(getContext(), R.layout.item_right_resp, null);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.txt_name_organization);
            TextView tvMinName = (TextView) itemView.findViewById(R.id.tvOrgName);
            TextView tvTypeName = (TextView) itemView.findViewById(R.id.tv_item_type);
            LinearLayout llOrg = (LinearLayout) itemView.findViewById(R.id.ll_internal_organization);
            tvTitle.setText(item.name);
            tvMinName.setText(item.oorgNameRe);
            tvTypeName.setText(item.typeName);
            llOrg.setVisibility(View.GONE);

            // A 1dp strip in the background colour is added before every row, so the first row
            // also has a divider above it and none follows the last.
            TextView space = new TextView(getContext());
            space.setBackgroundColor(getResources().getColor(R.color.background_color));
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 1)));

            llList.addView(space);
            llList.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PowerListDetailActivity.class);
                    // The detail screen receives the item id as text, converted with
                    // String.valueOf, together with the item's type name.
                    intent.putExtra("id", String.valueOf(item.id));
                    intent.putExtra("typeName", item.typeName);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
            });
        }

        for (final HotListResposne.LawItem item : res.result.laws) {
            View itemView = View.inflate(getContext(), R.layout.law_item, null);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            TextView tvDepartment = (TextView) itemView.findViewById(R.id.tvDepartment);
            TextView tvOther = (TextView) itemView.findViewById(R.id.tvOther);
            // Each of the four law fields falls back to "--" when it is empty or the literal
            // "none". For example, documentNo "none", timeliness "A" and issueDate "B" give the
            // second line "--/A/B" followed by the published suffix.
            String departmentStr = "--";
            if (!TextUtils.isEmpty(item.issueDepartment) && !item.issueDepartment.equals("none")) {
                departmentStr = item.issueDepartment;
            }
            String documentNoStr = "--";
            if (!TextUtils.isEmpty(item.documentNo) && !item.documentNo.equals("none")) {
                documentNoStr = item.documentNo;
            }
            String timelinessStr = "--";
            if (!TextUtils.isEmpty(item.timeliness) && !item.timeliness.equals("none")) {
                timelinessStr = item.timeliness;
            }
            String issueDateStr = "--";
            if (!TextUtils.isEmpty(item.issueDate) && !item.issueDate.equals("none")) {
                issueDateStr = item.issueDate;
            }
            String strOther = documentNoStr + "/" + timelinessStr + "/" + issueDateStr + "发布";
            tvTitle.setText(item.title);
            tvDepartment.setText(departmentStr);
            tvOther.setText(strOther);

            TextView space = new TextView(getContext());
            space.setBackgroundColor(getResources().getColor(R.color.background_color));
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 1)));

            llLaw.addView(space);
            llLaw.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title is stored before the request because the response callback, not
                    // this listener, opens the page that shows it.
                    lawTitle = item.title;
                    loadLawDetail(item.id);
                }
            });
        }
    }

    // 加载地区配置
    private void loadAreaConfig(final String areaCode) {
        // Both outcomes go through applyConfig. A failure passes null, which applyConfig ignores,
        // leaving whatever grids and counts were on screen before.
        HttpClientHelper.get(String.format("https://service.example/api/comm/areaConf/%s", areaCode), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                applyConfig(null);
            }

            @Override
            public void onResponse(String response, int id) {
                applyConfig(response);
            }
        });
    }

    // 加载热门数据
    private void loadHotList() {
        // Fetched independently of the area and with no parameters; a failed request leaves the
        // row lists as they were.
        HttpClientHelper.get("https://service.example/app/config/hot.json", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HotListResposne listResposne;
                // Malformed JSON is turned into null so it falls into the same early return as a
                // missing result.
                try {
                    listResposne = new Gson().fromJson(response, HotListResposne.class);
                } catch (JsonParseException e) {
                    listResposne = null;
                }
                // getContext is null once the fragment is detached, and llList is null once the
                // views are unbound; in either case there are no views to fill.
                if (getContext() == null || llList == null || listResposne == null || listResposne.result == null) return;
                showHotList(listResposne);
            }
        });
    }

    // 加载法规地址详情
    private void loadLawDetail(String id) {
        // The dialog is shown before the request and dismissed in whichever callback runs. Inside
        // the callbacks, id is the callback's own int id, not the law id passed in here.
        progressDialog = DialogUtil.createProgressDialog(getContext(), "加载中...");
        progressDialog.show();
        HttpClientHelper.get("https://service.example/api/bdt/law/ssjs/" + id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // If the fragment is no longer added, the callback returns before touching the
                // activity or the dialog.
                if (!isAdded()) return;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    LawAddressResponse listResposne = new Gson().fromJson(response, LawAddressResponse.class);
                    // A missing body or an empty result string shows the no-data toast instead of
                    // opening a blank page.
                    if (listResposne == null || TextUtils.isEmpty(listResposne.result)) {
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The response's result string is used unchanged as the page URL, alongside
                    // the stored lawTitle.
                    String url = listResposne.result;
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", lawTitle);
                    intent.putExtra("url", url);
                    intent.putExtra("from", "LawAndRegulation");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                } catch (Exception e) {
                    // Parse failures and any error while starting the page both end in the same
                    // no-data toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 根据地区配置生成菜单和统计信息
    private void applyConfig(String response) {
        // A null response means the configuration request failed. Returning here skips every step
        // below, including rebuilding the grids, resetting their listeners and updating the
        // counts.
        if (response == null) {
            return;
        }
        // The parsed configuration replaces the shared ChannelData.areaConfig, which the remaining
        // steps read.
        ChannelData.areaConfig = JsonParser.parseAreaConfig(response);

        menuItems.clear();
        topicItems.clear();

        // ICON按项目隐藏
        if (ChannelData.areaConfig.result.itemModel == 0) {
            // An itemModel of 0 gives one combined list tile, and any other value gives two
            // separate list tiles. The menu therefore holds three or four tiles, and with three
            // columns a fourth tile wraps onto a second row.
            menuItems.add(new CategoryInfo("权责清单", R.mipmap.main_icon_right, "", "PowerList", "", true));
        } else {
            menuItems.add(new CategoryInfo("权力清单", R.mipmap.main_icon_right, "", "PowerList", "", true));
            menuItems.add(new CategoryInfo("责任清单", R.mipmap.main_icon_duty, "", "ResponsibilityList", "", true));
        }
        menuItems.add(new CategoryInfo("机构检索", R.mipmap.main_icon_duty, "", "OrgQuery", "", true));
        menuItems.add(new CategoryInfo("域名查询", R.mipmap.main_icon_exam, "", "DomainQuery", "", true));

        topicItems.add(new CategoryInfo("法律法规", R.mipmap.icon_law, "", "LAWS", "", true));
        topicItems.add(new CategoryInfo("党纪法规", R.mipmap.icon_cp, "", "CPLAWS", "", true));
        // The exchange and sharing tiles are shown unless userType is 3 or their home page switch
        // (XX.JL or XX.ZL) is exactly "0"; a missing cache or key counts as on. For example,
        // userType 1 with a cache holding only XX.JL "0" gives three topic tiles: the two law
        // tiles plus data sharing.
        if (BaseApplication.getInt("userType", 1) != 3) {
            if (ChannelData.cache == null || !"0".equals(ChannelData.cache.get("XX.JL"))) {
                topicItems.add(new CategoryInfo("业务交流", R.mipmap.icon_commu, "", "BBS", "XX.JL", true));
            }
        }
        if (BaseApplication.getInt("userType", 1) != 3) {
            if (ChannelData.cache == null || !"0".equals(ChannelData.cache.get("XX.ZL"))) {
                topicItems.add(new CategoryInfo("资料共享", R.mipmap.icon_share, "", "DataSharing", "XX.ZL", true));
            }
        }

        gridView.setAdapter(new CategoryGridAdapter(getActivity(), menuItems));
        gridView.setNumColumns(3);
        gridTopic.setAdapter(new CategoryGridAdapter(getActivity(), topicItems));
        gridTopic.setNumColumns(3);

        // Tiles are told apart by their displayed title. A title changed where the tiles are built
        // must also be changed in the matching branch here, or tapping it only logs the analytics
        // event.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CategoryInfo item = (CategoryInfo) parent.getItemAtPosition(position);
                MobclickAgent.onEvent(getActivity(), item.umengID);
                if ("权责清单".equals(item.title) || "权力清单".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), ListActivity.class);
                    // The list screen receives the stored area name and code as read at tap time,
                    // not as they were when the grid was built.
                    intent.putExtra("areaName", BaseApplication.getString("areaName", ""));
                    intent.putExtra("areaCode", BaseApplication.getString("areaCode", ""));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                } else if ("责任清单".equals(item.title)) {
                    Bundle bundle = new Bundle();
                    // The responsibility list opens through PageNavigator with the stored areaId
                    // under the key areaIds.
                    bundle.putString("areaIds", BaseApplication.getString("areaId", ""));
                    bundle.putString("from", "fromHomePage");
                    PageNavigator.openAssistantPage(getActivity(), AssistantPage.RESLIST, bundle);
                } else if ("机构检索".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://service.example/orgs/m/#/");
                    intent.putExtra("title", "机构检索");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                } else if ("域名查询".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), DomainNameSearchActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
            }
        });

        // 权责清单
        if (BaseApplication.getString("areaName", "").equals("中央")) {
            // For the central area, the two figures are the item total and the per-department
            // average. For any other area they are the department count and the item total, and
            // the second label shows the area name itself.
            tvTag1.setText("事项总数");
            tvTag2.setText("部门平均事项数");
            tvTotal.setText(String.valueOf(ChannelData.areaConfig.result.itemNumsSum.itemTotal));
            tvAvg.setText(String.valueOf(ChannelData.areaConfig.result.itemNumsSum.itmAvg));
        } else {
            tvTag1.setText("有清单部门数");
            tvTag2.setText(BaseApplication.getString("areaName", ""));
            tvTotal.setText(String.valueOf(ChannelData.areaConfig.result.itemNumsSum.orgNum));
            tvAvg.setText(String.valueOf(ChannelData.areaConfig.result.itemNumsSum.itemTotal));
        }
        // 手机云平台单独处理
        if (BaseApplication.getString("accountName", "").equals("手机云平台")) {
            // This account name overrides the counts just set with "--" and hides the link to the
            // statistics screens.
            tvTotal.setText("--");
            tvAvg.setText("--");
            tvMore.setVisibility(View.GONE);
        }
        gridTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same title dispatch as the menu grid; the transition below runs after
                // every tap, including titles that match no branch.
                CategoryInfo item = (CategoryInfo) parent.getItemAtPosition(position);
                MobclickAgent.onEvent(getActivity(), item.umengID);
                if ("法律法规".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), LawsActivity.class);
                    startActivity(intent);
                } else if ("党纪法规".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), CPLawsActivity.class);
                    startActivity(intent);
                } else if ("考试中心".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), ExamAcitvity.class);
                    startActivity(intent);
                } else if ("编制知识".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), com.kf5.sdk.helpcenter.ui.HelpCenterTypeChildActivity.class);
                    startActivity(intent);
                } else if ("资料共享".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), DataShareActivity.class);
                    startActivity(intent);
                } else if ("业务交流".equals(item.title)) {
                    Intent intent = new Intent(getActivity(), CommunicationActivity.class);
                    startActivity(intent);
                }
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
            }
        });


    }

    // 隐藏键盘
    private void hideKeyboard() {
        // The decor view's token covers the whole window, so the soft keyboard is hidden whichever
        // view holds focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    // 绑定监听
    @TargetApi(Build.VERSION_CODES.M)
    private void bindListeners() {
        // Tapping the empty layout retries only when the network is available, showing the loading
        // state and rerunning initData; otherwise it just shows the network error message.
        emptyLayout1.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout1.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout1.setErrorMessage(getString(R.string.loading));
                    initData();
                } else {
                    emptyLayout1.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout1.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
        // These five views share this fragment as their listener, and onClick tells them apart by
        // view id.
        areaSelect.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        int padding = ScreenUtil.dpToPx(getContext(), 10);
        scan.setPadding(padding, padding, padding, padding);
        scan.setOnClickListener(this);
        btnAuth.setOnClickListener(this);


        // A stored userstatus of "01" hides the scan icon; when the value is missing, the default
        // "00" keeps the icon shown.
        if("01".equals(BaseApplication.getString("userstatus", "00"))){
            scan.setVisibility(View.GONE);
        }


        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY > 50) {
                    topBar.setBackgroundResource(R.color.primary_color);
                } else {
                    topBar.setBackgroundResource(R.color.primary_color);
                }
            }
        });

    }

    // 加载首页数据
    private void loadHomePage(String areaId, String areaCode) {
        // The empty layout is made visible before the request so it covers the page until the
        // response decides between hiding it and showing an error.
        emptyLayout1.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("areaId", areaId);
        map.put("areaCode", areaCode);
        HttpClientHelper.postForm("https://service.example/api/app/home", map, new HomePageCallback() {

            @Override
            public void onResponse(HomePage response, int id) {
                if (!isAdded()) return;
                if (emptyLayout1 == null) return;
                // Only a response whose code is "1000" counts as success. Anything else, including
                // a null response, shows the no-data state and clears dataLoaded.
                if (response != null && response.getCode().equals("1000")) {
                    emptyLayout1.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (response.getResult() != null && response.getResult().getView() != null && response.getResult().getView().size() > 0) {
                        // An empty or missing view list keeps the switches stored earlier, which
                        // applyConfig then reads.
                        ChannelData.cache = response.getResult().getView();
                    }
                    dataLoaded = true;
                    // The area configuration is requested only after the switches are stored,
                    // because applyConfig uses them to choose the topic tiles. The request uses
                    // the stored areaCode rather than this method's areaCode argument.
                    loadAreaConfig(BaseApplication.getString("areaCode", ""));

                } else {
                    emptyLayout1.setErrorType(EmptyLayout.NODATA);
                    emptyLayout1.setErrorMessage(getString(R.string.data_empty));
                    dataLoaded = false;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                // Both branches set the same error type and differ only in message: reload when
                // the network is up, network error when it is down.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout1.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout1.setErrorMessage(getString(R.string.reload));
                } else {
                    emptyLayout1.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout1.setErrorMessage(getString(R.string.network_error));
                }
                dataLoaded = false;
            }
        });
    }


    @Override
    public void initData() {

        // Without the stored authenticated flag, only the identity prompt is shown and no request
        // is sent. With it, the prompt is hidden and the home page and hot-list requests both
        // start without waiting for each other.
        if (!BaseApplication.getBoolean("authenticated", false)) {
            rlAuth.setVisibility(View.VISIBLE);
        } else {
            rlAuth.setVisibility(View.GONE);
            areaSelect.setText(BaseApplication.getString("areaName", ""));
            loadHomePage(BaseApplication.getString("areaId", ""), BaseApplication.getString("areaCode", ""));
            loadHotList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area_select:
                // AreaActivity stores the chosen area; onActivityResult shows it.
                startActivityForResult(new Intent(getActivity(), AreaActivity.class), 2);
                // The area picker slides in from the bottom, unlike the other screens opened from
                // this page.
                getActivity().overridePendingTransition(R.anim.page_in_from_bottom, R.anim.page_out_to_bottom);
                break;
            case R.id.edit_search:
                Intent intent = new Intent(getActivity(), PowerListSearchActivity.class);
                intent.putExtra("areaCode", BaseApplication.getString("areaCode", ""));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.iv_home_scan:
                MobclickAgent.onEvent(getActivity(), "HomeScanQR");
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case R.id.tvMore:
                // The central area opens the central statistics screen and every other area opens
                // the local one, matching the labels chosen in applyConfig.
                if (BaseApplication.getString("areaName", "").equals("中央")) {
                    startActivity(new Intent(getActivity(), StatisticsCentralActivity.class));
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                } else {
                    startActivity(new Intent(getActivity(), StatisticsLocalActivity.class));
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
                break;
            case R.id.btnAuth:
                Intent intent1 = new Intent(getActivity(), IDAuthActivity.class);
                // Request code 1 marks the identity check, so on return onActivityResult reruns
                // initData, which rereads the authenticated flag.
                startActivityForResult(intent1, 1);
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the area picker. Its result code is 1 when an area was picked on its
        // first page, and 0 when a lower page picked it (that page closes this one too); either
        // way the stored area is the one to show.
        if (requestCode == 2 || requestCode == 1) {
            // The result code is not checked, so initData also runs when the picker or the
            // identity check closes without a change; it then reloads the stored area.
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //数据已获取时复用缓存的view，否则重新创建并绑定
        if (rootView != null && dataLoaded) {
            // A view can have only one parent, so the cached root is detached from the container
            // it was last in before it is returned again. No rebinding or reload happens on this
            // path.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // This path runs on first creation and whenever the previous load did not succeed.
            // Binding must come before bindListeners and initData because both use the bound
            // fields.
            rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
            ButterKnife.bind(this, rootView);
            bindListeners();
            initData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChannelData.selectedIndex = 2;
        // Runs on every resume, so a soft keyboard still up when this page comes back is closed.
        hideKeyboard();
    }
}
