/*
 * Shows one organisation's basic record, fetched by id, as labelled rows. onCreate takes the id
 * and organisation name from the host activity's intent. onCreateView inflates the layout, binds
 * the views, puts the EmptyLayout into its loading state and starts the request. The callback
 * either reports an error on the EmptyLayout or fills the rows, picking titles and visible rows by
 * the record's type. onClick expands or collapses the purpose text and the name and domain groups,
 * or opens the map screen with the stored name and address.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.activity.ShowOnMapActivity;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.BaseInfoResult;
import cn.telvano.guide.redcloudsystem.bean.BaseInformation;
import cn.telvano.guide.redcloudsystem.callback.ResultCallback;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.DateUtils;
import cn.telvano.guide.redcloudsystem.util.DictionaryUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.TextItemView;

import okhttp3.Call;

public class BaseInfoFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.txt_categories_department)
    TextItemView mTxtCategoriesDepartment;//机构类别
    @Bind(R.id.txt_fullname_department)
    TextItemView mTxtFullnameDepartment;//机构全称
    @Bind(R.id.txt_fullname_else)
    TextItemView mTxtFullnameElse;//其他名称
    @Bind(R.id.txt_abbreviation_standard)
    TextItemView mTxtAbbreviationStandard;//标准简称
    @Bind(R.id.txt_abbreviation_custom)
    TextItemView mTxtAbbreviationCustom;//自定简称
    @Bind(R.id.txt_name_online)
    TextItemView mTxtNameOnline;//网上名称
    @Bind(R.id.txt_domain_cn)
    TextItemView mTxtDomainCn;//.cn域名
    @Bind(R.id.txt_domain_uk)
    TextItemView mTxtDomainUk;//英文域名
    @Bind(R.id.txt_system_belong)
    TextItemView mTxtSystemBelong;//所属系统
    @Bind(R.id.txt_standard_organization)
    TextItemView mTxtStandardOrganization;//标准机构
    @Bind(R.id.txt_is_competent_department)
    TextItemView mTxtIsCompetentDepartment;//是否主管部门
    @Bind(R.id.txt_competent_department)
    TextItemView mTxtCompetentDepartment;//主管部门名称
    @Bind(R.id.txt_category)
    TextItemView mTxtCategory;//机构类别
    @Bind(R.id.txt_time_instituted)
    TextItemView mTxtTimeInstituted;//成立时间
    @Bind(R.id.txt_approve_organization)
    TextItemView mTxtApproveOrganization;//审批机关
    @Bind(R.id.txt_legal_representative)
    TextItemView mTxtLegalRepresentative;//法定代表人
    @Bind(R.id.txt_organizing_institution_barcode)
    TextItemView mTxtOrganizingInstitutionBarcode;//组织机构代码
    @Bind(R.id.txt_social_credit_barcode)
    TextItemView mTxtSocialCreditBarcode;//社会信用代码
    @Bind(R.id.txt_address_department)
    TextItemView mTxtAddressDepartment;//机构地址
    @Bind(R.id.txt_telphone_num)
    TextItemView mTxtTelNum;//电话号码
    @Bind(R.id.txt_postal_code)
    TextItemView mTxtPostalCode;//邮政编码
    @Bind(R.id.txt_quale)
    TextItemView mTxtQuale;//机构性质

    @Bind(R.id.ll_purpose)
    LinearLayout mLlPurpose;//宗旨和业务范围
    @Bind(R.id.txt_trade)
    TextItemView mTxtTrade;//所属行业
    @Bind(R.id.txt_money_form)
    TextItemView mTxtMoneyForm;//资金来源
    @Bind(R.id.txt_certificate_no_legal_person)
    TextItemView mTxtCertificateNoLegalPerson;//事业单位法人证书号
    @Bind(R.id.txt_purpose)
    TextView mTxtPurpose;//宗旨和业务范围内容
    /**
     * mLlOpen is the tap target for expanding the purpose text; it is hidden entirely when the
     * record has no purpose text.
     */
    @Bind(R.id.ll_open)
    LinearLayout mLlOpen;

    /**
     * iconOpen is hidden when the purpose text fits within three lines.
     */
    @Bind(R.id.img_open)
    ImageView iconOpen;

    /**
     * emptyLayout covers the rows while loading or after a failure. HIDE_LAYOUT reveals the filled
     * rows, and a tap on it retries the load.
     */
    @Bind(R.id.empty_basic_info)
    EmptyLayout emptyLayout;
    @Bind(R.id.ivName)
    ImageView ivName;
    @Bind(R.id.ivDN)
    ImageView ivDN;
    @Bind(R.id.llName)
    LinearLayout llName;
    @Bind(R.id.llDn)
    LinearLayout llDN;
    /**
     * It starts true, so the first tap on mLlOpen expands the text. onClick reads it before
     * flipping it.
     */
    boolean expanded = true;//true时显示简介，false显示全文
    /**
     * baseId is the path segment of the request, while orgName and address go to the map screen.
     * address stays null until a load succeeds.
     */
    private String baseId, orgName, address;
    private BaseInfoResult baseInfoResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read only while baseId is unset, so an id already held is not replaced.
        // orgName is read in the same step from a differently named extra.
        if (baseId == null) {
            baseId = getActivity().getIntent().getStringExtra("historyjuncture2threedefbaseinfbaseid");
            orgName = getActivity().getIntent().getStringExtra("homepageofschange2historyjunctureorgname");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The super call comes first, and inflation uses the inherited mInflater rather than the
        // inflater argument. attachToRoot is false because the returned view is handed back for
        // the framework to attach.
        rootView = mInflater.inflate(R.layout.fragment_basic_info, container, false);
        // Binding must come before initViews and loadBaseInfo, which both use the bound fields and
        // would hit null otherwise.
        ButterKnife.bind(this, rootView);
        initViews();
        loadBaseInfo();
        return rootView;
    }

    /**
     * Called once from onCreateView and again on each retry tap of emptyLayout. onResponse
     * forwards to onSuccess, so both paths run the same checks.
     */
    private void loadBaseInfo() {
        HttpClientHelper.get("https://service.example/api/ofs/bases/" + baseId + "/domains", new ResultCallback() {
            public void onSuccess(BaseInformation responseData,int id) {
                // The callback can fire after the fragment is detached, and getString would throw
                // then. Views are filled only while the fragment is attached and the code is
                // "1000". Any other code shows the load error, which a tap retries.
                if (isAdded() && !responseData.getCode().equals("1000")) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                } else if (isAdded()) {
                    baseInfoResult = responseData.getResult();
                    // A code of "1000" with no result is shown as no data rather than as an error.
                    if (baseInfoResult == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        mTxtFullnameDepartment.setContent(baseInfoResult.getBaseInfo().getName());
                        mTxtFullnameElse.setContent(baseInfoResult.getBaseInfo().getOrgOtherName());
                        mTxtAbbreviationStandard.setContent(baseInfoResult.getBaseInfo().getSimpleSname());
                        mTxtAbbreviationCustom.setContent(baseInfoResult.getBaseInfo().getSimpleUname());
                        mTxtNameOnline.setContent(baseInfoResult.getDomainInfo().getNetName());
                        mTxtDomainCn.setContent(baseInfoResult.getDomainInfo().getDomainName());
                        mTxtDomainUk.setContent(baseInfoResult.getDomainInfo().getDomainNameEn());
                        // DictionaryUtils turns a stored code into display text. The first
                        // argument names the dictionary, the second is the code, and the third is
                        // always passed as an empty string here.
                        mTxtSystemBelong.setContent(DictionaryUtils.getDictValue("ownsys", baseInfoResult.getBaseInfo().getOwnSys(), ""));
                        mTxtStandardOrganization.setContent(DictionaryUtils.getDictValue("mechStandard", baseInfoResult.getBaseInfo().getMechStandard(), ""));
                        // An isComp value of "1" shows yes and hides the competent-department row.
                        // Any other non-null value shows no plus the department name. A null value
                        // shows "---" and leaves the department row as the layout set it.
                        if (baseInfoResult.getBaseInfo().getIsComp()!=null){
                            if (baseInfoResult.getBaseInfo().getIsComp().equals("1")) {
                                mTxtIsCompetentDepartment.setContent("是");
                                mTxtCompetentDepartment.setVisibility(View.GONE);
                            } else {
                                mTxtIsCompetentDepartment.setContent("否");
                                mTxtCompetentDepartment.setContent(baseInfoResult.getBaseInfo().getCompName());
                            }
                        }else {
                            mTxtIsCompetentDepartment.setContent("---");
                        }
                        if (baseInfoResult.getBaseInfo().getBuildTime() == null) {
                            mTxtTimeInstituted.setContent("---");
                        } else {
                            // The build time arrives as a string and is parsed as a long before
                            // formatting, so a non-numeric value makes Long.parseLong throw
                            // NumberFormatException here.
                            String time = DateUtils.formatDate("", Long.parseLong(baseInfoResult.getBaseInfo().getBuildTime()));
                            mTxtTimeInstituted.setContent(time);
                        }
                        mTxtApproveOrganization.setContent(baseInfoResult.getBaseInfo().getBuildOrgName());
                        mTxtLegalRepresentative.setContent(baseInfoResult.getBaseInfo().getLegalPerson());
                        mTxtOrganizingInstitutionBarcode.setContent(baseInfoResult.getBaseInfo().getOrgCode());
                        mTxtSocialCreditBarcode.setContent(baseInfoResult.getBaseInfo().getCreditCode());
                        // The address is kept in a field because the address row's click handler
                        // passes it to the map screen.
                        address=baseInfoResult.getBaseInfo().getAddress();
                        mTxtAddressDepartment.setContent(address);
                        mTxtAddressDepartment.setContentTextColor(Color.BLUE);
                        mTxtTelNum.setContent(baseInfoResult.getBaseInfo().getPhoneNum());
                        mTxtPostalCode.setContent(baseInfoResult.getBaseInfo().getPostCode());

                        // The type sets the lower rows. "1" relabels nature and category and hides
                        // trade, fund source, certificate number and the purpose block, while "2"
                        // fills those rows. Any other type leaves the category and nature rows
                        // without content from this record.
                        if (baseInfoResult.getBaseInfo().getType().equals("1")) {
                            //政府机构
                            mTxtCategoriesDepartment.setContent("行政机关");
                            mTxtQuale.setTitle("机构性质：");
                            mTxtQuale.setContent(DictionaryUtils.getDictValue("orgNature", baseInfoResult.getBaseInfo().getOrgNatrue(), ""));
                            mTxtCategory.setTitle("行政机构类别：");
                            mTxtCategory.setContent(DictionaryUtils.getDictValue("govCategory", baseInfoResult.getBaseInfo().getOrgCategory(), ""));

                            mTxtTrade.setVisibility(View.GONE);
                            mTxtMoneyForm.setVisibility(View.GONE);
                            mTxtCertificateNoLegalPerson.setVisibility(View.GONE);
                            mLlPurpose.setVisibility(View.GONE);
                        } else if (baseInfoResult.getBaseInfo().getType().equals("2")) {
                            mTxtCategoriesDepartment.setContent("事业单位");
                            mTxtTrade.setContent(DictionaryUtils.getDictValue("industry", baseInfoResult.getBaseInfo().getIndustryId(), ""));
                            mTxtQuale.setTitle("事业单位性质：");
                            mTxtQuale.setContent(DictionaryUtils.getDictValue("careerNatrue", baseInfoResult.getBaseInfo().getCareerNature(), ""));
                            mTxtCategory.setTitle("事业单位类别：");
                            mTxtCategory.setContent(DictionaryUtils.getDictValue("insClassify", baseInfoResult.getBaseInfo().getInsClassify(), ""));
                            mTxtMoneyForm.setContent(DictionaryUtils.getDictValue("fundSource", baseInfoResult.getBaseInfo().getFundSource(), ""));
                            mTxtCertificateNoLegalPerson.setContent(baseInfoResult.getBaseInfo().getInsLegalNum());
                            // With purpose text present, the arrow appears only past three lines,
                            // matching the three-line collapsed limit in onClick. Without text,
                            // the whole mLlOpen tap area is hidden.
                            if (baseInfoResult.getBaseInfo().getServeArea() != null) {
                                mTxtPurpose.setText(baseInfoResult.getBaseInfo().getServeArea());
                                if (mTxtPurpose.getLineCount() <= 3) {
                                    iconOpen.setVisibility(View.GONE);
                                } else {
                                    iconOpen.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mLlOpen.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e,int id) {
                // Both branches show NETWORK_ERROR, and only the message differs, separating a
                // lost connection from a failed request while online.
                if (isAdded()) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                    }
                }
            }

            @Override
            public void onResponse(BaseInformation response, int id) {
                onSuccess(response, id);
            }
        });

    }


    /**
     * Shows loading, installs the retry handler, shades five name and domain rows with the
     * background colour, and routes four click targets to onClick.
     */
    private void initViews() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request is sent only when a network is available; otherwise the network
                // message is shown and nothing is sent.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadBaseInfo();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
        mTxtFullnameElse.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTxtAbbreviationStandard.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTxtAbbreviationCustom.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTxtDomainCn.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTxtDomainUk.setBackgroundColor(getResources().getColor(R.color.background_color));
        // Registering this fragment as the listener sends these four taps to onClick, which
        // dispatches on the view id.
        mLlOpen.setOnClickListener(this);
        ivName.setOnClickListener(this);
        ivDN.setOnClickListener(this);
        mTxtAddressDepartment.setOnClickListener(this);
    }

    /**
     * Any id other than the four registered in initViews falls to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_open: {
                //宗旨和业务范围内容全文展开与收起
                mTxtPurpose.setMaxLines(expanded ? 100 : 3);
                iconOpen.setImageResource(expanded ? R.mipmap.click_to_fold : R.mipmap.click_to_expand);
                expanded = !expanded;
            }
            break;
            case R.id.ivName:{
                //机构名称展开与收起
                ivName.setImageResource(llName.getVisibility()==View.VISIBLE?R.mipmap.click_to_expand:R.mipmap.click_to_fold);
               llName.setVisibility(llName.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
            break;
            case R.id.ivDN:{
                //域名展开和收起
                ivDN.setImageResource(llDN.getVisibility()==View.VISIBLE?R.mipmap.click_to_expand:R.mipmap.click_to_fold);
                llDN.setVisibility(llDN.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
            break;
            case R.id.txt_address_department:{
                //查看地址
                    Intent intent = new Intent(getActivity(),ShowOnMapActivity.class);
                    intent.putExtra("homepageofschange2historyjunctureorgname",orgName);
                    intent.putExtra("homepageofschange2historyjunctureorgaddress",address);
                    startActivity(intent);
            }
            break;

            default:
                break;
        }
    }
}
