/*
 * Shows the areas one level below a starting area and lets the user pick one, passing every
 * selection through AppContext string keys rather than intent extras. onCreate reads the entry
 * flag and parent name from the host activity's intent. onCreateView then binds views, runs
 * setupHeader to choose the starting area and attach the header, and runs loadData to fetch its
 * children, in that order. The network callback posts numeric codes to the handler, so adapter
 * changes happen on the handler's thread rather than the callback thread. Tapping an item below
 * level 3 stores it and reopens AreaActivity with flag "next"; tapping a level-3 item or the
 * own-level header label stores the choice, sets result 1 and finishes AreaActivity.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.activity.AreaActivity;
import cn.telvano.guide.redcloudsystem.adapter.AreaAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.AreaResponse;
import cn.telvano.guide.redcloudsystem.bean.AreaVo;
import cn.telvano.guide.redcloudsystem.bean.Constants;
import cn.telvano.guide.redcloudsystem.manager.AppManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 本地区域选择
 */
public class LocalAreaSelectFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;
    private AreaAdapter adapter;
    /**
     * Level of the starting area, parsed in setupHeader and 0 when missing; loadAreas requests
     * level areaLevel + 1.
     */
    private int areaLevel;
    private String areaId; // 区域id
    private String areaCode; // 区域code
    private String areaName; // 区域名称
    private String parentName; //上级名称
    private String entryFlag; // 入口标记，"next" 表示下级区域

    private View rootView;
    private Gson gson = new Gson();
    /**
     * Swapped for the parsed response list in loadAreas and cleared and refilled in showBaseArea;
     * the handler builds a new adapter over whichever list it finds.
     */
    private List<AreaVo> areas = new ArrayList<>();
    /**
     * Codes: 0 shows fetched children, 1 shows a failure toast, 2 re-shows the current list (empty
     * on first load) without dividers, 3 shows only the base area.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0: // 显示区域列表
                    adapter = new AreaAdapter(mActivity, areas);
                    lv.setAdapter(adapter);
                    break;
                case 1:// 访问出错
                    Toast.makeText(mActivity, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    adapter = new AreaAdapter(mActivity, areas);
                    lv.setDivider(null);
                    lv.setAdapter(adapter);
                    break;
                case 3:
                    showBaseArea();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Null, empty or non-numeric text yields 0 after printing the stack trace, so a missing stored
     * level reads as level 0.
     */
    private int parseIntOrZero(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Locals shadow the fields of the same name and always read the baseare* keys, so this shows
     * the base area even when setupHeader fell back to the area* keys.
     */
    private void showBaseArea() {
        areas.clear();
        String areaId = AppContext.getString("baseareaId", "");
        String areaCode = AppContext.getString("baseareaCode", "");
        String areaName = AppContext.getString("baseareaName", "");
        String alvl = AppContext.getString("baseareaLevel", "");
        int areaLevel = parseIntOrZero(alvl);
        AreaVo areaVo = new AreaVo();
        areaVo.setName(areaName);
        areaVo.setCode(areaCode);
        areaVo.setId(areaId);
        areaVo.setLvl(areaLevel);
        areas.add(areaVo);
        adapter = new AreaAdapter(mActivity, areas);
        lv.setAdapter(adapter);
    }

    public void loadAreas(String id, int lvl) {

        // Children are requested by parent id and the next level, e.g. id 12 at level 2 ends the
        // path with 12/3.
        String url = "https://area-service.example/api/comm/area/pid/" + id + "/" + (lvl + 1);
        HttpClientHelper.getWithoutCache(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Success needs HTTP 200, service code "1000" and a non-null nested list;
                    // anything else, including a parse or null-field exception caught below, posts
                    // code 1.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        AreaResponse areaResponse = gson.fromJson(result, AreaResponse.class);
                        if (areaResponse != null && areaResponse.code.equals("1000")
                                && areaResponse.result != null && areaResponse.result.result != null) {
                            if (areaResponse.result.result.size() > 0) {
                                // Reference swapped on the network thread and read when the
                                // handler processes code 0.
                                areas = areaResponse.result.result;
                                handler.sendEmptyMessage(0);
                            }else if (areaResponse.result.result.size() == 0 && areaLevel == 3) {
                                handler.sendEmptyMessage(3);//无下级区域时显示本级区域
                            }else {//无下级区域时显示空列表
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                } finally {
                    // Closing in finally releases the response on every path, including
                    // exceptions.
                    response.close();
                }
            }
        });
    }


    public void loadData() {
        // Relies on setupHeader having set areaId and areaLevel first, as onCreateView orders it.
        loadAreas(areaId, areaLevel);
    }

    public void setupHeader() {

        View headerView = View.inflate(mActivity, R.layout.area_header, null);

        // 指定区域
        LinearLayout currentArea = (LinearLayout) headerView.findViewById(R.id.current_area);

        TextView tvCurrent = (TextView) headerView.findViewById(R.id.tvCurrent);
        TextView tvMyself = (TextView) headerView.findViewById(R.id.tvMyself);

        // With "next" the start is the area the previous screen stored under area*; otherwise
        // baseare* is used, falling back to area* if id, code or name is empty.
        if ("next".equals(entryFlag)) {
            //为下级区域时
            areaId = AppContext.getString("areaId", "");
            areaCode = AppContext.getString("areaCode", "");
            areaName = AppContext.getString("areaName", "");
            String alvl = AppContext.getString("areaLevel", "");
            areaLevel = parseIntOrZero(alvl);
            // 指定区域隐藏
            currentArea.setVisibility(View.GONE);
        } else {
            //basecode
            areaId = AppContext.getString("baseareaId", "");
            areaCode = AppContext.getString("baseareaCode", "");
            areaName = AppContext.getString("baseareaName", "");
            String alvl = AppContext.getString("baseareaLevel", "");
            areaLevel = parseIntOrZero(alvl);
            if (TextUtils.isEmpty(areaId) || TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(areaName)) {
                areaId = AppContext.getString("areaId", "");
                areaCode = AppContext.getString("areaCode", "");
                areaName = AppContext.getString("areaName", "");
                alvl = AppContext.getString("areaLevel", "");
                areaLevel = parseIntOrZero(alvl);
            }
        }
        // Both header labels route to this fragment's onClick.
        tvCurrent.setOnClickListener(this);
        tvMyself.setOnClickListener(this);
        tvCurrent.setText(parentName);
        tvMyself.setText(areaName + "直属");
        // A non-null category overrides the GONE set in the "next" branch unless the YW.AREA.BD
        // value is "0"; with a null category the earlier visibility stays.
        if (Constants.category != null) {
            String fileLevel = Constants.category.get("YW.AREA.BD");
            if (fileLevel != null && fileLevel.equals("0")) {//若fileLevel为0，隐藏 指定区域
                currentArea.setVisibility(View.GONE);
            } else {
                currentArea.setVisibility(View.VISIBLE);
            }
        }

        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header takes list position 0, so data items start at position 1.
        lv.addHeaderView(headerView);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the header, whose labels handle their own clicks.
                if (position == 0) {
                    return;
                }

                AreaVo areaVo = (AreaVo) parent.getItemAtPosition(position);
                int areaLevel = areaVo.getLvl();
                // Level 3 is treated as the lowest: other levels drill down, level 3 confirms the
                // choice.
                if (areaLevel != 3) {
                    // 跳转下级
                    Intent intent = new Intent(mActivity, AreaActivity.class);
                    // Stored under area* so the next screen's setupHeader, opened with flag
                    // "next", takes it as its starting area.
                    AppContext.putString("areaId", areaVo.getId());
                    AppContext.putString("areaCode", areaVo.getCode());
                    AppContext.putString("areaName", areaVo.getName());
                    AppContext.putString("areaLevel", areaVo.getLvl().toString());
                    intent.putExtra("flag", "next");
                    // The same parent name is forwarded so each nested screen shows it in
                    // tvCurrent.
                    intent.putExtra("name", parentName);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
                } else {
                    //确认选择 返回区域信息
                    Intent data = new Intent();
                    AppContext.putString("areaId", areaVo.getId());
                    AppContext.putString("areaCode", areaVo.getCode());
                    AppContext.putString("areaName", areaVo.getName());
                    AppContext.putString("areaLevel", areaVo.getLvl().toString());
                    AppContext.putBoolean("isShareArea", false);
                    // The result intent is empty; the selection itself travels through AppContext.
                    mActivity.setResult(1, data);
                    AppManager.getInstance().finishActivity(AreaActivity.class);
                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept across calls; header setup and loading run only on first inflation,
        // which also prevents adding a second header, and later calls detach it from its old
        // parent first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_area_select_list, container, false);
            ButterKnife.bind(this, rootView);
            setupHeader();
            loadData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCurrent:
                // Closes the picker without writing any area keys.
                AppContext.putBoolean("isShareArea", false);
                //确认 返回上一页面
                AppManager.getInstance().finishActivity(AreaActivity.class);
                break;
            case R.id.tvMyself://返回本级
                //确认选择 返回区域信息
                Intent data = new Intent();
                // Confirms the starting area chosen in setupHeader as the selection.
                AppContext.putString("areaId", areaId);
                AppContext.putString("areaCode", areaCode);
                AppContext.putString("areaName", areaName);
                AppContext.putString("areaLevel", String.valueOf(areaLevel));
                AppContext.putBoolean("isShareArea", false);
                mActivity.setResult(1, data);
                AppManager.getInstance().finishActivity(AreaActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate precedes onCreateView, so both values are set before setupHeader reads
        // them.
        entryFlag = mActivity.getIntent().getStringExtra("flag");
        parentName = mActivity.getIntent().getStringExtra("name");
    }
}
