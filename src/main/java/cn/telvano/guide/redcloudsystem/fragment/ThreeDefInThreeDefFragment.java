/*
 * Shows one organization's three-definition summary: header fields, a grid of six detail sections,
 * and optional rights-list and duty-list entries. onCreateView inflates and binds the layout,
 * initViews wires the listeners, and then loadData fetches the base record by baseId. loadData
 * fills the header and the rights/duty grid from the response and switches the EmptyLayout between
 * loading, no-data, hidden and error states. baseId, type, orgName and orgId come from the
 * constructor or from the arguments read in onCreate, and are passed on to every activity opened
 * from the grids. initViews must run before loadData because it creates rightTags, which
 * collectRightTags fills.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.activity.MatterListActivity;
import cn.telvano.guide.redcloudsystem.activity.ShowOnMapActivity;
import cn.telvano.guide.redcloudsystem.activity.ThreeDefInfoDetailActivity;
import cn.telvano.guide.redcloudsystem.adapter.IconAndNameTagAdapter;
import cn.telvano.guide.redcloudsystem.adapter.GridIconAdapter;
import cn.telvano.guide.redcloudsystem.bean.BaseInfoResult;
import cn.telvano.guide.redcloudsystem.bean.BaseInformation;
import cn.telvano.guide.redcloudsystem.bean.IconAndNameTag;
import cn.telvano.guide.redcloudsystem.bean.ItemCntVo;
import cn.telvano.guide.redcloudsystem.callback.ResultCallback;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.DateUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.SupportGridView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ThreeDefInThreeDefFragment extends Fragment {
    private String baseId; // 根据这个Id获取三定信息
    /**
     * Only "1" and "2" change the header icon; the value is also forwarded to the detail activity.
     */
    private String type;
    /**
     * Shown as the unit name, and passed on with its font tags stripped.
     */
    private String orgName;
    /**
     * Forwarded unchanged to the detail, rights-list and duty-list screens.
     */
    private String orgId;
    private String address; // 返回的信息中获得的
    private View rootView; // 缓存Fragment view
    /**
     * Created in initViews and filled only when the response reports a positive rights-list total.
     */
    private ArrayList<String> rightTags; // 权力清单里有多少行政处理，传到下一选框的筛选列表。

    /**
     * Covers the content while loading, when there is no data or after an error; a tap on it
     * retries the load.
     */
    @Bind(R.id.empty_grid) EmptyLayout emptyLayout;
    @Bind(R.id.img_icon) ImageView mImg;
    @Bind(R.id.txt_name_unit) TextView mTxtName;
    @Bind(R.id.txt_date_instituted) TextView mTxtDate;
    @Bind(R.id.txt_social_credit_barcode) TextView mTxtBarcode;
    @Bind(R.id.txt_address_department) TextView mTxtAddress;
    @Bind(R.id.txt_telphone_num) TextView mTxtTelNum;

    /**
     * Grid of the six detail sections, built from icons and titles.
     */
    @Bind(R.id.gridView_base) SupportGridView gridView;
    /**
     * Holds gridViewRightDuty and is hidden when neither list has any items.
     */
    @Bind(R.id.ll_right_duty) LinearLayout mLlRightDuty;
    @Bind(R.id.gridView_right_duty) SupportGridView gridViewRightDuty;

    /**
     * Holds the result of the last response with code "1000"; it stays null until then.
     */
    private BaseInfoResult baseInfoResult;

    /**
     * icons, titles and tabKeys are parallel arrays indexed by grid position. For example,
     * position 2 shows the responsibilities icon with "职能职责" and logs the event "Function".
     */
    private int[] icons = new int[]{R.mipmap.basic_info, R.mipmap.rela_official,
            R.mipmap.responsibilities, R.mipmap.internal_org, R.mipmap.staffestab, R.mipmap.others};
    private String[] titles = new String[]{"基本信息", "相关批文", "职能职责", "内设机构", "人员编制", "其他事项及附则"};
    private String [] tabKeys = new String [] { "BaseInfo","Approval","Function","InternalDepartment",
            "Staff","OtherItem" };

    /**
     * Leaves all four ids null unless arguments are set before onCreate; the platform uses this
     * constructor when it recreates the fragment.
     */
    public ThreeDefInThreeDefFragment() {
    }

    /**
     * Sets the ids directly. onCreate still overwrites all four whenever an arguments bundle
     * exists, and any key missing from that bundle turns its field into null.
     */
    @SuppressLint("ValidFragment")
    public ThreeDefInThreeDefFragment(String baseId, String type, String orgName, String orgId) {
        this.baseId = baseId;
        this.type = type;
        this.orgName = orgName;
        this.orgId = orgId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseId = bundle.getString("historyjuncture2threedefbaseinfbaseid");
            type = bundle.getString("homepageofschange2threedeftype");
            orgName = bundle
                    .getString("homepageofschange2historyjunctureorgname");
            orgId = bundle.getString("homepageofschange2historyjunctureorgid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_three_def_in_three_def, container, false);
        // Binding must come before initViews and loadData, because both of them use the bound
        // fields.
        ButterKnife.bind(this, rootView);
        // 初始化ui
        initViews();
        // 加载数据
        loadData();
        return rootView;
    }

    /**
     * With an empty or null baseId, shows no-data and sends no request. Otherwise it issues a GET,
     * and the callback fills the views from the response.
     */
    private void loadData() {
        if (TextUtils.isEmpty(baseId)) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            emptyLayout.setErrorMessage(getString(R.string.no_data));
            return;
        }

        // The path embeds baseId, so a baseId of "42" requests .../bases/42/domains.
        String url = "https://service.example/api/ofs/bases/" + baseId + "/domains";
        HttpClientHelper.get(url, new ResultCallback() {
            @Override
            public void onResponse(BaseInformation response, int id) {
                onSuccess(response, id);
            }

            // Reached only through onResponse above.
            public void onSuccess(BaseInformation response, int what) {
                // A response that arrives after the fragment is detached is dropped, because
                // getString and the bound views need an attached fragment.
                if (!isAdded()) {
                    return;
                }

                // Only code "1000" fills the screen; within it a null result shows the no-data
                // state, and any other code shows the load error with retry.
                if (response.getCode().equals("1000")) { // 返回数据成功
                    baseInfoResult = response.getResult();
                    if (baseInfoResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT); // 隐藏错误界面

                        // 添加数据
                        if (baseInfoResult.getBaseInfo().getBuildTime() == null) {
                            mTxtDate.setText("---");
                        } else {
                            String creatTime = DateUtils.formatDate("",
                                    Long.parseLong(baseInfoResult.getBaseInfo().getBuildTime()));
                            mTxtDate.setText(creatTime);
                        }
                        // The name comes from the fragment's orgName, not from the response.
                        setTextOrDefault(mTxtName, orgName);
                        setTextOrDefault(mTxtBarcode, baseInfoResult.getBaseInfo().getCreditCode());
                        setTextOrDefault(mTxtAddress, baseInfoResult.getBaseInfo().getAddress());
                        setTextOrDefault(mTxtTelNum, baseInfoResult.getBaseInfo().getPhoneNum());
                        // Kept as received, tags included, for the map screen; it stays null until
                        // a load succeeds.
                        address = baseInfoResult.getBaseInfo().getAddress();

                        // Any other type leaves the layout's default image in place.
                        if (type.equals("1")) {
                            mImg.setImageResource(R.mipmap.organ);
                        } else if (type.equals("2")) {
                            mImg.setImageResource(R.mipmap.institution);
                        }

                        // 权力清单、责任清单
                        showRightDuty(baseInfoResult);
                    }
                } else {
                    // Reached for any code other than "1000". NETWORK_ERROR lets a tap on the
                    // layout retry the load.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (!isAdded()) {
                    return;
                }
                // Both branches set NETWORK_ERROR so a tap can retry. Only the message differs: a
                // load error when the network is up, and a network tip when it is down.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }

    /**
     * Null or empty text shows "---". Otherwise opening font tags that carry attributes and
     * closing font tags are removed, so "<font color=red>税务</font>局" becomes "税务局". A bare
     * "<font>" is kept, because [^>]+ needs at least one character.
     */
    private void setTextOrDefault(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("---");
        } else {
            text = text.replaceAll("<font[^>]+>", "");
            text = text.replaceAll("</font>", "");
            textView.setText(text);
        }
    }

    /**
     * 权力清单责任清单数据显示
     */
    private void showRightDuty(BaseInfoResult baseInfoResult) {
        // Entries are added in the order rights list, then duty list, and the grid shows them in
        // that order.
        List<IconAndNameTag> list = new ArrayList<>();
        // When itemCnt is null, both entries are skipped and the whole section is hidden.
        ItemCntVo itemCntVo = baseInfoResult.getItemCnt();
        if (null != itemCntVo) {
            // A positive rights total also records which rights categories exist, for the filter
            // on the next screen.
            if (itemCntVo.getAelItemTotalCnt() > 0) {
                IconAndNameTag rightIconAndNameTag = new IconAndNameTag();
                rightIconAndNameTag.setIcon(R.mipmap.main_icon_right);
                rightIconAndNameTag.setName(getString(R.string.rights_list));
                list.add(rightIconAndNameTag);
                collectRightTags(itemCntVo);
            }
            if (itemCntVo.getDelItemTotalCnt() > 0) {
                IconAndNameTag rightIconAndNameTag = new IconAndNameTag();
                rightIconAndNameTag.setIcon(R.mipmap.main_icon_duty);
                rightIconAndNameTag.setName(getString(R.string.duty_list));
                list.add(rightIconAndNameTag);
            }
        }
        // The container is shown only when at least one entry exists, and a new adapter is set on
        // every load.
        if (list.size() > 0) {
            mLlRightDuty.setVisibility(View.VISIBLE);
            gridViewRightDuty.setAdapter(new IconAndNameTagAdapter(getActivity(), list));
        } else {
            mLlRightDuty.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one label for each category whose count is positive, in a fixed order. For example,
     * cnt0=3, cnt2=0 and cnt6=1 add "行政许可" and then "行政检查".
     */
    private void collectRightTags(ItemCntVo itemCntVo) {
        if (itemCntVo.getAelItemCnt0() > 0) {
            rightTags.add("行政许可");
        }
        if (itemCntVo.getAelItemCnt2() > 0) {
            rightTags.add("行政处罚");
        }
        if (itemCntVo.getAelItemCnt3() > 0) {
            rightTags.add("行政强制");
        }
        if (itemCntVo.getAelItemCnt4() > 0) {
            rightTags.add("行政征收");
        }
        if (itemCntVo.getAelItemCnt5() > 0) {
            rightTags.add("行政给付");
        }
        if (itemCntVo.getAelItemCnt6() > 0) {
            rightTags.add("行政检查");
        }
        if (itemCntVo.getAelItemCnt7() > 0) {
            rightTags.add("行政确认");
        }
        if (itemCntVo.getAelItemCnt8() > 0) {
            rightTags.add("行政奖励");
        }
        if (itemCntVo.getAelItemCnt9() > 0) {
            rightTags.add("行政裁决");
        }
        if (itemCntVo.getAelItemCnt10() > 0) {
            rightTags.add("其他类别");
        }
    }

    /**
     * Runs once per created view, before the first load.
     */
    private void initViews() {
        // Must exist before loadData, because collectRightTags adds to it.
        rightTags = new ArrayList<>();

        // Starts in the loading state until the request answers.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the network is available; otherwise the layout stays on the
                // network-error message.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
        // These views have no bound fields, so they are looked up in rootView directly.
        LinearLayout drawLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
        final ImageView drawIcon = (ImageView) rootView.findViewById(R.id.img_draw);
        final TextView drawText = (TextView) rootView.findViewById(R.id.txt_draw);
        final LinearLayout elseLayout = (LinearLayout) rootView.findViewById(R.id.ll_else);
        TextView mTxtShowOnMap = (TextView) rootView.findViewById(R.id.txt_show_on_map);


        // isHidden belongs to this listener and starts true, so the first tap expands elseLayout
        // and shows the fold icon. Each later tap flips the state back.
        drawLayout.setOnClickListener(new View.OnClickListener() {
                boolean isHidden = true;
                @Override
                public void onClick(View v) {
                    if(isHidden) {
                        drawIcon.setImageResource(R.mipmap.click_to_fold);
                        drawText.setText(R.string.shouqi);
                        elseLayout.setVisibility(View.VISIBLE);
                        isHidden = false;
                    } else if (!isHidden) {
                        drawIcon.setImageResource(R.mipmap.click_to_expand);
                        drawText.setText(R.string.more_detail);
                        elseLayout.setVisibility(View.GONE);
                        isHidden = true;
                    }
                }
            });

        // Passes the orgName and address from the last successful load; the address is null if no
        // load has succeeded.
        mTxtShowOnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "ShowMap");

                Intent intent = new Intent(getActivity(), ShowOnMapActivity.class);
                intent.putExtra("homepageofschange2historyjunctureorgname",orgName);
                intent.putExtra("homepageofschange2historyjunctureorgaddress",address);
                startActivity(intent);
            }
        });

        // 九宫格
        gridView.setOverScrollMode(SupportGridView.OVER_SCROLL_NEVER);
        gridView.setAdapter(new GridIconAdapter(getActivity(), icons,titles));
        // Opens the detail activity on the tab that matches the tapped cell.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The analytics event name is taken from tabKeys at the same position as the
                // tapped cell.
                MobclickAgent.onEvent(getActivity(), tabKeys[position]);

                Intent intent = new Intent(getActivity(), ThreeDefInfoDetailActivity.class);
                // The detail activity reads this to pick which tab to open first.
                intent.putExtra(
                        "three_def_info_item_position", position);// 跳转到第几个标签页。
                intent.putExtra("historyjuncture2threedefbaseinfbaseid",
                        baseId);
                // A null orgName is passed as null; otherwise font tags are stripped the same way
                // as in setTextOrDefault.
                intent.putExtra("homepageofschange2historyjunctureorgname", orgName == null ? null
                        : orgName.replaceAll("<font[^>]+>", "").replaceAll("</font>", ""));
                intent.putExtra("homepageofschange2historyjunctureorgid",
                        orgId);
                intent.putExtra("homepageofschange2threedeftype", type);
                intent.putExtra("tag", "relaDocFromThreedef");
                startActivity(intent);
                // Called right after startActivity so the page_in and page_out animations apply to
                // this transition.
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
            }
        });
        // Opens the screen that matches the tapped entry in the rights/duty grid.
        gridViewRightDuty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-IconAndNameTag item raises ClassCastException with its own message rather
                // than failing on the cast.
                Object obj = parent.getItemAtPosition(position);
                if (!(obj instanceof IconAndNameTag)) {
                    throw new ClassCastException("parent.getItem() 不是IconAndNameTag 实例.");
                }
                IconAndNameTag iconAndNameTag = (IconAndNameTag) obj;
                // The name is compared with fixed literals, so R.string.rights_list and
                // R.string.duty_list must hold exactly these texts for a tap to open anything.
                if (iconAndNameTag.getName().equals("权力清单")) {
                    MobclickAgent.onEvent(getActivity(), "PowerListFromSanding");

                    // 跳转到权力清单
                    Bundle bundle = new Bundle();
                    bundle.putString("orgId", orgId);// 用户orgId
                    bundle.putString("orgName", orgName == null ? null : orgName.replaceAll(
                            "<font[^>]+>",
                            "").replaceAll("</font>", ""));// 用户orgName
                    // Passes the categories collected in collectRightTags, which the list screen
                    // uses as its filter tags.
                    bundle.putStringArrayList("rightTags", rightTags);// 用于筛选标签列表
                    Intent intent = new Intent(getActivity(), MatterListActivity.class);
                    // The list activity receives everything nested in one bundle under
                    // "rightTagBundle", not as separate extras.
                    intent.putExtra("rightTagBundle", bundle);
                    startActivity(intent);
                } else if (iconAndNameTag.getName().equals("责任清单")) {
                    MobclickAgent.onEvent(getActivity(), "DutyListFromSanding");

                    //跳转到责任清单
                    Bundle bundle = new Bundle();
                    bundle.putString("orgId", orgId); //用户orgId
                    bundle.putString("orgName", orgName == null ? null : orgName.replaceAll(
                            "<font[^>]+>",
                            "").replaceAll("</font>", "")); //用户orgName
                    // The duty list opens through PageNavigator on the RESLIST page, with only
                    // orgId and orgName.
                    PageNavigator.openAssistantPage(getActivity(), AssistantPage.RESLIST, bundle);
                }
            }
        });
    }

    /**
     * onPageStart here pairs with onPageEnd in onPause, so each visible period is logged under the
     * class's simple name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        // Ends the page before super.onPause, which mirrors the order used in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }
}
