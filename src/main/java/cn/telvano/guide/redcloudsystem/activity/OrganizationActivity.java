/*
 * Shows the child organizations of the organization passed in the Intent, plus a row for the
 * user's own organization, and opens a detail or assistant page on tap. loadChildOrgs makes the
 * request and reports every outcome as a handler message: 0 after storing a non-empty childOrgs, 1
 * on any failure, 2 when the list is empty. The handler then rebuilds orgList from childOrgs
 * according to showNow, shows the no-data state, or jumps straight to the user's own organization
 * page. Values come from Intent extras, with AppContext stored values used as fallbacks and for
 * the path not started from an item.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.OrganizationAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.OrganizationVo;
import cn.telvano.guide.redcloudsystem.bean.ThreeDefinitionInfo;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.OrgFilterDialog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 二设机构列表页面
 */

public class OrganizationActivity extends BaseActivity {

    @Bind(R.id.txt_title) TextView tvTitle; // 标题
    @Bind(R.id.img_back) ImageView ivBack; // 返回
    @Bind(R.id.lv) ListView lv; // 机构列表
    @Bind(R.id.llMyself) LinearLayout llMyself; // 自己机构区域
    @Bind(R.id.tvCurrent) TextView tvCurrent; // 自己机构名称
    @Bind(R.id.ivType) ImageView ivType; // 自己机构类型图标
    @Bind(R.id.tvTag) TextView tvTag; // 自己机构tag标签
    @Bind(R.id.llContent) LinearLayout llContent;  // 内容布局
    @Bind(R.id.empty) EmptyLayout emptyLayout; // 空布局 --无内容显示
    /**
     * One Gson instance is reused to parse every response.
     */
    private Gson gson = new Gson();
    /**
     * The filtered rows the adapter shows; refreshOrgList refills this same object rather than
     * replacing it.
     */
    private List<OrganizationVo> orgList = new ArrayList<>(); // 内容展示的机构列表
    /**
     * Empty until a successful response replaces it wholesale.
     */
    private List<OrganizationVo> childOrgs = new ArrayList<>(); // 所有子机构组成的列表
    private String orgId = ""; // 机构ID
    private String orgName = ""; // 机构名字
    private String orgBaseId = "";
    private String orgType = ""; // 机构类型
    // 来源，"item"表示从机构条目跳转
    private String from = "";
    private String status = ""; // 机构的状态
    private String isSecret = "";
    /**
     * Read once when the activity is constructed, defaulting to true; a click on the title reads
     * it again.
     */
    private boolean showNow = AppContext.getBoolean("showNow", true); // 是否显示当前部门
    private OrganizationAdapter adapter; // 机构列表适配器

    /**
     * 获取子机构信息
     *
     * @param id
     */
    public void loadChildOrgs(String id) {
        // The id is appended to the path as given. Results reach the views only through handler
        // messages, never directly from this callback.
        HttpClientHelper.getWithoutCache("https://guide.example/api/ofs/organization/ChildOrgs//" + id, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // Only HTTP 200 is parsed. Reading the body with string() consumes and closes
                    // it, while the non-200 branch closes the response itself because the body is
                    // never read.
                    if (response.code() == 200) {
                        // 结果集,判断请求是否成功
                        String data = response.body().string();
                        ThreeDefinitionInfo threeDefinitionInfoIbapi = gson.fromJson(data, ThreeDefinitionInfo.class);
                        // Requires code "1000" and both nested result levels to be non-null; a
                        // null parse or any other code reports failure as message 1.
                        if (threeDefinitionInfoIbapi != null && threeDefinitionInfoIbapi.getCode().equals("1000") && threeDefinitionInfoIbapi.getResult() != null
                                && threeDefinitionInfoIbapi.getResult().getResult() != null) {
                            // An empty list is not treated as a failure: message 2 sends the user
                            // straight to their own organization's page.
                            if (threeDefinitionInfoIbapi.getResult().getResult().size() > 0) {
                                // 存储子机构组成的列表
                                childOrgs = threeDefinitionInfoIbapi.getResult().getResult();
                                // childOrgs is assigned before this message is sent, so the
                                // handler's refreshOrgList reads the new list.
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                    }else{
                        response.close();
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    // Covers unreadable bodies, JSON errors and a null code, and reports all of
                    // them as message 1.
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Rebuilds orgList from childOrgs. With showNow true, only entries whose status is "0" are
     * kept, and a null status is dropped; with it false, every entry is kept. For example,
     * statuses "0", "2", "0" give two rows with showNow true and three with it false. The list is
     * cleared and refilled in place, so any object already holding orgList sees the new contents.
     */
    private void refreshOrgList() {
        orgList.clear();
        for (OrganizationVo o : childOrgs) {
            if (showNow) {
                String status = o.getStatus();
                if ("0".equals(status)) {
                    orgList.add(o);
                }
            } else {
                orgList.add(o);
            }
        }
    }

    /**
     * 更新界面
     */
    private Handler handler = new Handler() {
        // The no-argument Handler is tied to the Looper of the thread that constructs the
        // activity, so this switch runs there rather than on the network callback's thread.
        // Overriding dispatchMessage sends every message through this switch.
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 展示机构列表
                    if (llContent != null&&emptyLayout!=null) {
                        llContent.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        llMyself.setVisibility(View.VISIBLE);
                        // Filtering runs just before a new adapter wraps orgList, so the first
                        // display already respects showNow.
                        refreshOrgList();
                        adapter = new OrganizationAdapter(OrganizationActivity.this, orgList);
                        lv.setAdapter(adapter);
                    }
                    break;
                case 1:
                    if (emptyLayout != null) {
                        // Failed requests and server errors share one no-data message; tapping the
                        // empty layout retries.
                        emptyLayout.setErrorType(EmptyLayout.NODATA); // 无数据
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }
                    break;
                // 直接跳入该机构基本信息页面(二设3定)
                case 2:
                    // Uses the user's stored organization values rather than the Intent extras,
                    // then finishes this page so it is not left showing an empty list.
                    if (tvTag != null) {
                        tvTag.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putString("historyjuncture2threedefbaseinfbaseid", AppContext.getString("orgbaseId", ""));
                        bundle.putString("homepageofschange2threedeftype", AppContext.getString("orgtype", ""));
                        bundle.putString("homepageofschange2historyjunctureorgid", AppContext.getString("orgId", ""));
                        bundle.putString("homepageofschange2historyjunctureorgname", AppContext.getString("orgName", ""));
                        PageNavigator.openDetailPage(OrganizationActivity.this, DetailPage.THREE_DEF_AND_HISEVO, bundle);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);

        // Missing extras come back as null; the "1".equals and "item".equals checks below treat
        // null as no match.
        orgId = getIntent().getStringExtra("orgId");
        from = getIntent().getStringExtra("from");
        orgType = getIntent().getStringExtra("orgtype");
        tvTag.setText("1".equals(orgType) ? "下设机构" : "事业单位"); // "1"行政
        orgBaseId = getIntent().getStringExtra("orgbaseId");
        orgName = getIntent().getStringExtra("orgName");
        status = getIntent().getStringExtra("status");
        isSecret = getIntent().getStringExtra("isSecret");
        // A null or empty name from the Intent falls back to the stored organization name.
        orgName = TextUtils.isEmpty(orgName) ? AppContext.getString("orgName", "") : orgName;
        // 控制显示内容
        if (showNow) {
            tvTitle.setText(getResources().getString(R.string.current_department));
        } else {
            tvTitle.setText(getResources().getString(R.string.all_department));
        }
        // 标题右边箭头
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_white);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null);
        tvTitle.setCompoundDrawablePadding(ScreenUtil.dpToPx(this, 5.0F));

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        llMyself.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvCurrent.setText(orgName);

        // 自己机构图标
        if ("item".equals(from)) {
            // When opened from an item tap, the icon follows the Intent's orgtype; otherwise it
            // follows the stored orgtype.
            ivType.setImageResource("1".equals(orgType) ? // "1"行政
                    R.mipmap.org_administrative : R.mipmap.org_institution);
        } else {
            ivType.setImageResource("1".equals(AppContext.getString("orgtype", "")) ? // "1"行政
                    R.mipmap.org_administrative : R.mipmap.org_institution);
        }
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 下设机构点击跳转
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tap as the analytics event "Department2" before navigating.
                MobclickAgent.onEvent(OrganizationActivity.this, "Department2");

                OrganizationVo org = (OrganizationVo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("historyjuncture2threedefbaseinfbaseid", org.getBaseId());
                bundle.putString("homepageofschange2threedeftype", org.getType());
                bundle.putString("homepageofschange2historyjunctureorgid", org.getId());
                bundle.putString("homepageofschange2historyjunctureorgname", org.getName());
                // Checks run in this order: status "2" or a null baseId opens the ENTERING
                // assistant page; otherwise isSecret "1" opens the SECRET page; anything else
                // opens the detail page. Because the status check comes first, a secret
                // organization with status "2" still gets ENTERING.
                if ("2".equals(org.getStatus()) || org.getBaseId() == null) {
                    PageNavigator.openAssistantPage(OrganizationActivity.this, AssistantPage.ENTERING, bundle);
                } else {
                    if ("1".equals(org.getIsSecret())) {
                        PageNavigator.openAssistantPage(OrganizationActivity.this, AssistantPage.SECRET, bundle);
                    } else {
                        PageNavigator.openDetailPage(OrganizationActivity.this, DetailPage.THREE_DEF_AND_HISEVO, bundle,true);
                    }
                }
            }
        });

        // 点击 错误页面
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when online; when offline it shows the network error and sends no
                // request.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING); // 加载中
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadChildOrgs(orgId);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR); // 网络错误
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
        // Starts the first load after all listeners are attached.
        loadData();
    }

    /**
     * Reloads with the orgId read from the Intent in initView.
     */
    public void loadData() {
        loadChildOrgs(orgId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.img_back:
                finish();
                // Called right after finish so the exit uses the page_in and page_out animations
                // instead of the default transition.
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            // 直接跳转自己的机构基本信息页面(二设3定)
            case R.id.llMyself:
                Bundle bundle = new Bundle();
                // "item" 职能页面的条目跳转    其他 我的机构跳转
                if ("item".equals(from)) {
                    // From an item tap, the row stands for the organization passed in and follows
                    // the same checks as list items. From anywhere else it opens the stored own
                    // organization's detail page with no status or secret checks.
                    bundle.putString("historyjuncture2threedefbaseinfbaseid", orgBaseId);
                    bundle.putString("homepageofschange2threedeftype", orgType);
                    bundle.putString("homepageofschange2historyjunctureorgid", orgId);
                    bundle.putString("homepageofschange2historyjunctureorgname", orgName);
                    if ("2".equals(status) || orgBaseId == null) {
                        PageNavigator.openAssistantPage(this, AssistantPage.ENTERING, bundle);
                    } else {
                        if ("1".equals(isSecret)) {
                            PageNavigator.openAssistantPage(this, AssistantPage.SECRET, bundle);
                        } else {
                            PageNavigator.openDetailPage(this, DetailPage.THREE_DEF_AND_HISEVO, bundle,true);
                        }
                    }
                } else {
                    bundle.putString("historyjuncture2threedefbaseinfbaseid", AppContext.getString("orgbaseId", ""));
                    bundle.putString("homepageofschange2threedeftype", AppContext.getString("orgtype", ""));
                    bundle.putString("homepageofschange2historyjunctureorgid", AppContext.getString("orgId", ""));
                    bundle.putString("homepageofschange2historyjunctureorgname", AppContext.getString("orgName", ""));
                    PageNavigator.openDetailPage(this, DetailPage.THREE_DEF_AND_HISEVO, bundle,true);
                }
                break;
            // 点击标题，弹出筛选框
            case R.id.txt_title:
                // Re-reads the stored flag so the dialog starts from the saved choice. adapter is
                // still null if message 0 has not been handled yet.
                showNow = AppContext.getBoolean("showNow", true);
                new OrgFilterDialog(OrganizationActivity.this, showNow, tvTitle, adapter, orgList,childOrgs);
                break;
            default:
                break;
        }
    }
}
