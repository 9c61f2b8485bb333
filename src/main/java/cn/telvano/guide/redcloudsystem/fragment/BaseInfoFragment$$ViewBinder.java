/*
 * Connects each view field of BaseInfoFragment to its view in an inflated layout, and later
 * releases those references. bind looks up every id in source through the ButterKnife Finder,
 * casts the result to the field's declared type and stores it on the target. unbind sets the same
 * 34 fields back to null. The two methods must cover the same fields, so a new @Bind field in the
 * fragment needs a lookup here and a matching null assignment below. The fragment's fields are
 * package-private, which lets this class in the same package write them directly.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import cn.telvano.guide.redcloudsystem.R;

/**
 * T is bounded by BaseInfoFragment, so every field assigned here must exist on that type, and a
 * subclass is bound through the same lookups.
 */
public class BaseInfoFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.BaseInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Runs the lookups in field order. Each lookup is required, so ButterKnife throws as soon as an
   * id is absent from source, and quoted text such as "field 'mTxtTelNum'" names the field in that
   * error. castView also fails when the found view is not of the field's type. Fields assigned
   * before a failure keep their values.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names need not match: txt_categories_department feeds
    // mTxtCategoriesDepartment, and further down txt_telphone_num feeds mTxtTelNum and llDn feeds
    // llDN.
    view = finder.findRequiredView(source, R.id.txt_categories_department, "field 'mTxtCategoriesDepartment'");
    target.mTxtCategoriesDepartment = finder.castView(view, R.id.txt_categories_department, "field 'mTxtCategoriesDepartment'");
    view = finder.findRequiredView(source, R.id.txt_fullname_department, "field 'mTxtFullnameDepartment'");
    target.mTxtFullnameDepartment = finder.castView(view, R.id.txt_fullname_department, "field 'mTxtFullnameDepartment'");
    view = finder.findRequiredView(source, R.id.txt_fullname_else, "field 'mTxtFullnameElse'");
    target.mTxtFullnameElse = finder.castView(view, R.id.txt_fullname_else, "field 'mTxtFullnameElse'");
    view = finder.findRequiredView(source, R.id.txt_abbreviation_standard, "field 'mTxtAbbreviationStandard'");
    target.mTxtAbbreviationStandard = finder.castView(view, R.id.txt_abbreviation_standard, "field 'mTxtAbbreviationStandard'");
    view = finder.findRequiredView(source, R.id.txt_abbreviation_custom, "field 'mTxtAbbreviationCustom'");
    target.mTxtAbbreviationCustom = finder.castView(view, R.id.txt_abbreviation_custom, "field 'mTxtAbbreviationCustom'");
    view = finder.findRequiredView(source, R.id.txt_name_online, "field 'mTxtNameOnline'");
    target.mTxtNameOnline = finder.castView(view, R.id.txt_name_online, "field 'mTxtNameOnline'");
    view = finder.findRequiredView(source, R.id.txt_domain_cn, "field 'mTxtDomainCn'");
    target.mTxtDomainCn = finder.castView(view, R.id.txt_domain_cn, "field 'mTxtDomainCn'");
    view = finder.findRequiredView(source, R.id.txt_domain_uk, "field 'mTxtDomainUk'");
    target.mTxtDomainUk = finder.castView(view, R.id.txt_domain_uk, "field 'mTxtDomainUk'");
    view = finder.findRequiredView(source, R.id.txt_system_belong, "field 'mTxtSystemBelong'");
    target.mTxtSystemBelong = finder.castView(view, R.id.txt_system_belong, "field 'mTxtSystemBelong'");
    view = finder.findRequiredView(source, R.id.txt_standard_organization, "field 'mTxtStandardOrganization'");
    target.mTxtStandardOrganization = finder.castView(view, R.id.txt_standard_organization, "field 'mTxtStandardOrganization'");
    view = finder.findRequiredView(source, R.id.txt_is_competent_department, "field 'mTxtIsCompetentDepartment'");
    target.mTxtIsCompetentDepartment = finder.castView(view, R.id.txt_is_competent_department, "field 'mTxtIsCompetentDepartment'");
    view = finder.findRequiredView(source, R.id.txt_competent_department, "field 'mTxtCompetentDepartment'");
    target.mTxtCompetentDepartment = finder.castView(view, R.id.txt_competent_department, "field 'mTxtCompetentDepartment'");
    view = finder.findRequiredView(source, R.id.txt_category, "field 'mTxtCategory'");
    target.mTxtCategory = finder.castView(view, R.id.txt_category, "field 'mTxtCategory'");
    view = finder.findRequiredView(source, R.id.txt_time_instituted, "field 'mTxtTimeInstituted'");
    target.mTxtTimeInstituted = finder.castView(view, R.id.txt_time_instituted, "field 'mTxtTimeInstituted'");
    view = finder.findRequiredView(source, R.id.txt_approve_organization, "field 'mTxtApproveOrganization'");
    target.mTxtApproveOrganization = finder.castView(view, R.id.txt_approve_organization, "field 'mTxtApproveOrganization'");
    view = finder.findRequiredView(source, R.id.txt_legal_representative, "field 'mTxtLegalRepresentative'");
    target.mTxtLegalRepresentative = finder.castView(view, R.id.txt_legal_representative, "field 'mTxtLegalRepresentative'");
    view = finder.findRequiredView(source, R.id.txt_organizing_institution_barcode, "field 'mTxtOrganizingInstitutionBarcode'");
    target.mTxtOrganizingInstitutionBarcode = finder.castView(view, R.id.txt_organizing_institution_barcode, "field 'mTxtOrganizingInstitutionBarcode'");
    view = finder.findRequiredView(source, R.id.txt_social_credit_barcode, "field 'mTxtSocialCreditBarcode'");
    target.mTxtSocialCreditBarcode = finder.castView(view, R.id.txt_social_credit_barcode, "field 'mTxtSocialCreditBarcode'");
    view = finder.findRequiredView(source, R.id.txt_address_department, "field 'mTxtAddressDepartment'");
    target.mTxtAddressDepartment = finder.castView(view, R.id.txt_address_department, "field 'mTxtAddressDepartment'");
    view = finder.findRequiredView(source, R.id.txt_telphone_num, "field 'mTxtTelNum'");
    target.mTxtTelNum = finder.castView(view, R.id.txt_telphone_num, "field 'mTxtTelNum'");
    view = finder.findRequiredView(source, R.id.txt_postal_code, "field 'mTxtPostalCode'");
    target.mTxtPostalCode = finder.castView(view, R.id.txt_postal_code, "field 'mTxtPostalCode'");
    view = finder.findRequiredView(source, R.id.txt_quale, "field 'mTxtQuale'");
    target.mTxtQuale = finder.castView(view, R.id.txt_quale, "field 'mTxtQuale'");
    // ll_purpose is cast to a LinearLayout container, not a TextItemView. Its text lives in
    // txt_purpose, bound a few lines below, and the fragment hides the container as a unit.
    view = finder.findRequiredView(source, R.id.ll_purpose, "field 'mLlPurpose'");
    target.mLlPurpose = finder.castView(view, R.id.ll_purpose, "field 'mLlPurpose'");
    view = finder.findRequiredView(source, R.id.txt_trade, "field 'mTxtTrade'");
    target.mTxtTrade = finder.castView(view, R.id.txt_trade, "field 'mTxtTrade'");
    view = finder.findRequiredView(source, R.id.txt_money_form, "field 'mTxtMoneyForm'");
    target.mTxtMoneyForm = finder.castView(view, R.id.txt_money_form, "field 'mTxtMoneyForm'");
    view = finder.findRequiredView(source, R.id.txt_certificate_no_legal_person, "field 'mTxtCertificateNoLegalPerson'");
    target.mTxtCertificateNoLegalPerson = finder.castView(view, R.id.txt_certificate_no_legal_person, "field 'mTxtCertificateNoLegalPerson'");
    view = finder.findRequiredView(source, R.id.txt_purpose, "field 'mTxtPurpose'");
    target.mTxtPurpose = finder.castView(view, R.id.txt_purpose, "field 'mTxtPurpose'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'mLlOpen'");
    target.mLlOpen = finder.castView(view, R.id.ll_open, "field 'mLlOpen'");
    // img_open is the arrow inside ll_open that the fragment swaps between expand and fold images.
    view = finder.findRequiredView(source, R.id.img_open, "field 'iconOpen'");
    target.iconOpen = finder.castView(view, R.id.img_open, "field 'iconOpen'");
    // empty_basic_info is the EmptyLayout that the fragment drives through its loading, error,
    // no-data and hidden states.
    view = finder.findRequiredView(source, R.id.empty_basic_info, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_basic_info, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.ivName, "field 'ivName'");
    target.ivName = finder.castView(view, R.id.ivName, "field 'ivName'");
    view = finder.findRequiredView(source, R.id.ivDN, "field 'ivDN'");
    target.ivDN = finder.castView(view, R.id.ivDN, "field 'ivDN'");
    // llName and llDN are the groups that the ivName and ivDN icons show and hide in the
    // fragment's click handler.
    view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = finder.castView(view, R.id.llName, "field 'llName'");
    view = finder.findRequiredView(source, R.id.llDn, "field 'llDN'");
    target.llDN = finder.castView(view, R.id.llDn, "field 'llDN'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. After this the fragment no longer
   * refers to views of the layout it was bound to, and any use of these fields before a new bind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mTxtCategoriesDepartment = null;
    target.mTxtFullnameDepartment = null;
    target.mTxtFullnameElse = null;
    target.mTxtAbbreviationStandard = null;
    target.mTxtAbbreviationCustom = null;
    target.mTxtNameOnline = null;
    target.mTxtDomainCn = null;
    target.mTxtDomainUk = null;
    target.mTxtSystemBelong = null;
    target.mTxtStandardOrganization = null;
    target.mTxtIsCompetentDepartment = null;
    target.mTxtCompetentDepartment = null;
    target.mTxtCategory = null;
    target.mTxtTimeInstituted = null;
    target.mTxtApproveOrganization = null;
    target.mTxtLegalRepresentative = null;
    target.mTxtOrganizingInstitutionBarcode = null;
    target.mTxtSocialCreditBarcode = null;
    target.mTxtAddressDepartment = null;
    target.mTxtTelNum = null;
    target.mTxtPostalCode = null;
    target.mTxtQuale = null;
    target.mLlPurpose = null;
    target.mTxtTrade = null;
    target.mTxtMoneyForm = null;
    target.mTxtCertificateNoLegalPerson = null;
    target.mTxtPurpose = null;
    target.mLlOpen = null;
    target.iconOpen = null;
    target.emptyLayout = null;
    target.ivName = null;
    target.ivDN = null;
    target.llName = null;
    target.llDN = null;
  }
}
