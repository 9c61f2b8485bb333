/*
 * Fetches the list of open areas from the server, sorts it by the pinyin of each name and shows it
 * in a list. Tapping an area either opens its child districts in a right-hand slide menu or, if it
 * is shared, selects it. loadData moves the empty layout through the loading, error and no-data
 * states. showAreas and showDistrictAreas attach the adapters and tap handlers. A selection is
 * written to AppContext under areaId, areaCode, areaName, areaLevel and isShareArea, then
 * setResult(2) and finish close the page, so the caller has to read those keys rather than the
 * Intent.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.AreaShareAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.AreaShare;
import cn.telvano.guide.redcloudsystem.bean.AreaShareVo;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.manager.AppManager;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PinyinUtil;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.SlideView;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog2;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 「其他开放地区」列表页面
 */
public class MoreShareAreaActivity extends BaseActivity implements AbsListView.OnScrollListener{

    @Bind(R.id.img_back)
    ImageView goBack; // 返回
    @Bind(R.id.more_share_area_title)
    TextView title; // 标题
    @Bind(R.id.more_share_area_empty)
    EmptyLayout emptyLayout; // 空布局

    private ListView listView; // 「其他开放地区」列表
    /**
     * The list as returned by the server; showAreas sorts this same object in place, so its order
     * matches the adapter positions.
     */
    private List<AreaShare> areaList; // 「其他开放地区」数据集合
    /**
     * Replaced by a new instance each time an area with districts is tapped; onBackPressed checks
     * whichever one is current.
     */
    private SlideView slideView; // 侧滑菜单
    private View menuView; // 侧滑菜单布局
    private ListView districtList; // 区县级数据列表
    /**
     * Stays 0 until showDistrictAreas first measures the screen.
     */
    private int screenWidth = 0; // 屏幕宽度

    /**
     * Supplies the sort key for the comparator in showAreas.
     */
    private String toPinyin(String areaName) {
        return PinyinUtil.toPinyin(areaName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_more;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);

        listView = (ListView) findViewById(R.id.list);

        loadData();

        goBack.setOnClickListener(this); // 返回
        // 点击 错误页面
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the network is up; when offline it shows the error state and
                // sends no request.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING); // 加载中
                    loadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR); // 网络错误
                }
            }
        });
    }

    public void loadData() {
        // 从服务器获取所有开放地区
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The body arrives as a String in onResponse, which hands it straight to parseResponse.
        HttpClientHelper.get("https://guide.example/api/share/areas", new StringCallback() {
            public void parseResponse(String string, int i) {
                try {
                    AreaShareVo areaShareVo = new Gson().fromJson(string, AreaShareVo.class);
                    // Only code "1000" leads to data: a non-empty result shows the list, while a
                    // null or empty result shows NODATA.
                    if (areaShareVo != null && areaShareVo.code.equals("1000")) { // 获取成功
                        areaList = areaShareVo.result;
                        if (areaList != null && areaList.size() > 0) {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT); // 隐藏空布局
                            showAreas(areaList);
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NODATA); // 无数据
                        }
                    } else if (areaShareVo != null && areaShareVo.code.equals("2000")) {
                        // Code "2000", any other code and a null parse result all end in the same
                        // network-error state.
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                } catch (Exception e) {
                    // Catches malformed JSON, a null code field and any exception thrown inside
                    // showAreas, since that call sits inside the try, and shows the network-error
                    // state for all of them.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // A transport failure shows the same state as a bad response, so the empty
                // layout's click can retry either one.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(String response, int i) {
                parseResponse(response, i);
            }
        });
    }

    /**
     * 显示地区数据
     *
     * @param areas
     */
    private void showAreas(final List<AreaShare> areas) {
        // Sorts the caller's list in place, so areaList, the adapter and the tap handler's areas
        // share one order and position always points at the same item. For example, names
        // converting to "beijing" and "shanghai" make compareTo negative, and the first one comes
        // earlier.
        Collections.sort(areas, new Comparator<AreaShare>() {
            public int compare(AreaShare o1, AreaShare o2) {
                String pinyin1 = toPinyin(o1.getName());
                String pinyin2 = toPinyin(o2.getName());
                return pinyin1.compareTo(pinyin2);
            }
        });
        // 加载数据到listview
        AreaShareAdapter shareAdapter = new AreaShareAdapter(this, areas);
        listView.setAdapter(shareAdapter);

        listView.setOnScrollListener(this);
        // 地区点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the sorted list directly, because the adapter was built from
                // that same list object.
                AreaShare areaShare = areas.get(position);
                // An area with a non-empty child list always opens the district menu instead of
                // being selected, whatever its isShared value.
                if (areaShare != null && areaShare.getChild() != null && areaShare.getChild().size() > 0) {
                    showDistrictAreas(areas.get(position).getChild());
                } else {
                    // Only isShared 1 selects the area; any other value shows an information
                    // dialog and leaves the page open.
                    if (areaShare.getIsShared() == 1) {
                        AreaShare area = (AreaShare) parent.getItemAtPosition(position);
                        Intent intent = new Intent();
                        //区域ID
                        AppContext.putString("areaId", area.getId());
                        //区域code
                        AppContext.putString("areaCode", area.getCode());
                        // 区域名称
                        AppContext.putString("areaName", area.getName());
                        // 区域等级
                        AppContext.putString("areaLevel", area.getLvl()+"");
                        // 是否为共享地区
                        AppContext.putBoolean("isShareArea", true);
                        // The Intent carries no extras: the caller receives result code 2 and must
                        // read the selection from the AppContext keys written above.
                        setResult(2, intent);
                        finish();
                    } else {
                        // The dialog only informs the user; nothing is stored and the page stays
                        // open.
                        final ConfirmDialog2 dialog = new ConfirmDialog2(MoreShareAreaActivity.this);
                        dialog.setMessage("\n手机上暂未开通数据共享申请功能，\n\n请到电脑上完成共享申请！\n");
                        dialog.setConfirmText("确定");
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * 显示区县数据
     *
     * @param list
     */
    private void showDistrictAreas(List<AreaShare> list) {

        // 获取屏幕宽度
        final int[] screenSize = ScreenUtil.getScreenSize(this);
        // Index 0 of the returned array is used as the width.
        this.screenWidth = screenSize[0];

        // 创建右侧外层View
        slideView = SlideView.create(this, SlideView.Positon.RIGHT);
        // Each call builds a new right-side SlideView and inflates a fresh menu layout, replacing
        // the previous field values.
        menuView = inflater.inflate(R.layout.district_area_list, null);
        districtList = (ListView) menuView.findViewById(R.id.district_list);
        slideView.setMenuView(this, menuView);
        // Integer math multiplies before dividing, so a width of 1080 gives 7560 / 9 = 840 pixels
        // for the menu.
        slideView.setMenuWidth(screenWidth * 7 / 9);

        // 加载数据到listview
        AreaShareAdapter districtAdapter = new AreaShareAdapter(this, list);
        districtList.setAdapter(districtAdapter);

        // 显示menuView
        if (slideView != null && slideView.isMenuOpen() == false) {
            // Opens the menu right after its content is set, so the districts are visible as soon
            // as it slides in.
            slideView.open();
        }

        // 地区点击事件
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaShare districtArea = (AreaShare) parent.getItemAtPosition(position);
                // Uses the same selection rule as the top-level list, except that a district never
                // opens a further level.
                if (districtArea.getIsShared() == 1) {
                    Intent intent = new Intent();
                    //区域ID
                    AppContext.putString("areaId", districtArea.getId());
                    //区域code
                    AppContext.putString("areaCode", districtArea.getCode());
                    // 区域名称
                    AppContext.putString("areaName", districtArea.getName());
                    // 区域等级
                    AppContext.putString("areaLevel", districtArea.getLvl() + "");
                    // 是否为共享地区
                    AppContext.putBoolean("isShareArea", true);
                    // Same hand-off as the top-level list: result code 2 with an empty Intent, and
                    // the data is in AppContext.
                    setResult(2, intent);
                    finish();
                } else {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(MoreShareAreaActivity.this);
                    dialog.setMessage("\n手机上暂未开通数据共享申请功能，\n\n请到电脑上完成共享申请！\n");
                    dialog.setConfirmText("确定");
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Of the views shown here, only the back image is given this listener in initView.
        switch (v.getId()) {
            case R.id.img_back: // 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the district menu is open, Back only closes it; a second Back leaves the page
        // through the default handling.
        if (slideView != null && slideView.isMenuOpen()) {
            slideView.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
