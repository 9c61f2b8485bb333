/*
 * Binds the views of StaffEstabFragment's layout to its annotated fields, and releases them again.
 * bind looks up each id in the inflated view tree through the ButterKnife finder, casts the view
 * and assigns it straight to the target's package-visible field. unbind sets each of those same
 * fields back to null. The fragment calls bind right after inflating its layout, so every field is
 * set before its setup code and data callbacks touch them.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

/**
 * The bound type is any StaffEstabFragment or subclass, because the fields are assigned directly
 * on the target and need only package access from this same package.
 */
public class StaffEstabFragment$$ViewBinder<T extends StaffEstabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The overlay view that shows the loading, error and no-data states on top of the content.
        view = finder.findRequiredView(source, R.id.empty_staffestab, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_staffestab, "field 'emptyLayout'");
        // These four TextViews form the administrative section: administrative, logistics, other
        // and total counts. The fragment fills them only when its type is "1".
        view = finder.findRequiredView(source, R.id.txt_num_administrative_compilation_info, "field 'mTxtNumAdministrativeCompilationInfo'");
        target.mTxtNumAdministrativeCompilationInfo = finder.castView(view, R.id.txt_num_administrative_compilation_info, "field 'mTxtNumAdministrativeCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_num_logistics_compilation_info, "field 'mTxtNumLogisticsCompilationInfo'");
        target.mTxtNumLogisticsCompilationInfo = finder.castView(view, R.id.txt_num_logistics_compilation_info, "field 'mTxtNumLogisticsCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_num_else_compilation_info, "field 'mTxtNumElseCompilationInfo'");
        target.mTxtNumElseCompilationInfo = finder.castView(view, R.id.txt_num_else_compilation_info, "field 'mTxtNumElseCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_num_totel_compilation_info_admini, "field 'mTxtNumTotelCompilationInfoAdmini'");
        target.mTxtNumTotelCompilationInfoAdmini = finder.castView(view, R.id.txt_num_totel_compilation_info_admini, "field 'mTxtNumTotelCompilationInfoAdmini'");
        // The two explanation TextViews get click listeners in the fragment, and both open the
        // same detail page.
        view = finder.findRequiredView(source, R.id.txt_explain_compilation_info, "field 'mTxtExplainCompilationInfo'");
        target.mTxtExplainCompilationInfo = finder.castView(view, R.id.txt_explain_compilation_info, "field 'mTxtExplainCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_explain_compilation_info_inst, "field 'mTxtExplainCompilationInfoInst'");
        target.mTxtExplainCompilationInfoInst = finder.castView(view, R.id.txt_explain_compilation_info_inst, "field 'mTxtExplainCompilationInfoInst'");
        // These four TextViews hold the department-level leader counts: principal, minor, other
        // and total. The fragment fills them for every type.
        view = finder.findRequiredView(source, R.id.txt_num_principal_leader_department, "field 'mTxtNumPrincipalLeaderDepartment'");
        target.mTxtNumPrincipalLeaderDepartment = finder.castView(view, R.id.txt_num_principal_leader_department, "field 'mTxtNumPrincipalLeaderDepartment'");
        view = finder.findRequiredView(source, R.id.txt_num_minor_leader_department, "field 'mTxtNumMinorLeaderDepartment'");
        target.mTxtNumMinorLeaderDepartment = finder.castView(view, R.id.txt_num_minor_leader_department, "field 'mTxtNumMinorLeaderDepartment'");
        view = finder.findRequiredView(source, R.id.txt_num_else_leader_department, "field 'mTxtNumElseLeaderDepartment'");
        target.mTxtNumElseLeaderDepartment = finder.castView(view, R.id.txt_num_else_leader_department, "field 'mTxtNumElseLeaderDepartment'");
        view = finder.findRequiredView(source, R.id.txt_num_totel_leader_department, "field 'mTxtNumTotelLeaderDepartment'");
        target.mTxtNumTotelLeaderDepartment = finder.castView(view, R.id.txt_num_totel_leader_department, "field 'mTxtNumTotelLeaderDepartment'");
        view = finder.findRequiredView(source, R.id.txt_explain_leader_department_compilation_info, "field 'mTxtExplainLeaderDepartmentCompilationInfo'");
        target.mTxtExplainLeaderDepartmentCompilationInfo = finder.castView(view, R.id.txt_explain_leader_department_compilation_info, "field 'mTxtExplainLeaderDepartmentCompilationInfo'");
        // The next three TextViews hold the internal-organization leader counts, principal, minor
        // and total, and the explanation link that follows them is clickable.
        view = finder.findRequiredView(source, R.id.txt_num_principal_leader_department_internal_organization, "field 'mTxtNumPrincipalLeaderDepartmentInternalOrganization'");
        target.mTxtNumPrincipalLeaderDepartmentInternalOrganization = finder.castView(view, R.id.txt_num_principal_leader_department_internal_organization, "field 'mTxtNumPrincipalLeaderDepartmentInternalOrganization'");
        view = finder.findRequiredView(source, R.id.txt_num_minor_leader_department_internal_organization, "field 'mTxtNumMinorLeaderDepartmentInternalOrganization'");
        target.mTxtNumMinorLeaderDepartmentInternalOrganization = finder.castView(view, R.id.txt_num_minor_leader_department_internal_organization, "field 'mTxtNumMinorLeaderDepartmentInternalOrganization'");
        view = finder.findRequiredView(source, R.id.txt_num_totel_leader_department_internal_organization, "field 'mTxtNumTotelLeaderDepartmentInternalOrganization'");
        target.mTxtNumTotelLeaderDepartmentInternalOrganization = finder.castView(view, R.id.txt_num_totel_leader_department_internal_organization, "field 'mTxtNumTotelLeaderDepartmentInternalOrganization'");
        view = finder.findRequiredView(source, R.id.txt_explain_compilation_info_internal_organization, "field 'mTxtExplainCompilationInfoInternalOrganization'");
        target.mTxtExplainCompilationInfoInternalOrganization = finder.castView(view, R.id.txt_explain_compilation_info_internal_organization, "field 'mTxtExplainCompilationInfoInternalOrganization'");
        // The two senior leader counts and their explanation link, filled for every type.
        view = finder.findRequiredView(source, R.id.txt_num_leader_department, "field 'mTxtNumLeaderDepartment'");
        target.mTxtNumLeaderDepartment = finder.castView(view, R.id.txt_num_leader_department, "field 'mTxtNumLeaderDepartment'");
        view = finder.findRequiredView(source, R.id.txt_num_leader_internal_organization, "field 'mTxtNumLeaderInternalOrganization'");
        target.mTxtNumLeaderInternalOrganization = finder.castView(view, R.id.txt_num_leader_internal_organization, "field 'mTxtNumLeaderInternalOrganization'");
        view = finder.findRequiredView(source, R.id.txt_explain_compilation_num_leader, "field 'mTxtExplainCompilationNumLeader'");
        target.mTxtExplainCompilationNumLeader = finder.castView(view, R.id.txt_explain_compilation_num_leader, "field 'mTxtExplainCompilationNumLeader'");
        // These four TextViews form the institution section: full funding, balance allocation,
        // self-financed and total counts. The fragment fills them only when its type is "2".
        view = finder.findRequiredView(source, R.id.txt_num_full_funding_compilation_info, "field 'mTxtNumFullFundingCompilationInfo'");
        target.mTxtNumFullFundingCompilationInfo = finder.castView(view, R.id.txt_num_full_funding_compilation_info, "field 'mTxtNumFullFundingCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_num_balance_allocation_compilation_info, "field 'mTxtNumBalanceAllocationCompilationInfo'");
        target.mTxtNumBalanceAllocationCompilationInfo = finder.castView(view, R.id.txt_num_balance_allocation_compilation_info, "field 'mTxtNumBalanceAllocationCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_num_self_financed_compilation_info, "field 'mTxtNumSelfFinancedCompilationInfo'");
        target.mTxtNumSelfFinancedCompilationInfo = finder.castView(view, R.id.txt_num_self_financed_compilation_info, "field 'mTxtNumSelfFinancedCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_num_totel_compilation_info_institution, "field 'mTxtNumTotelCompilationInfoInstitution'");
        target.mTxtNumTotelCompilationInfoInstitution = finder.castView(view, R.id.txt_num_totel_compilation_info_institution, "field 'mTxtNumTotelCompilationInfoInstitution'");
        // The two containers the fragment switches between with GONE and VISIBLE, one for each
        // type.
        view = finder.findRequiredView(source, R.id.ll_compilation_info_institution, "field 'mLlInstitution'");
        target.mLlInstitution = finder.castView(view, R.id.ll_compilation_info_institution, "field 'mLlInstitution'");
        // castView infers its return type from the assignment, so a view class in the layout that
        // doesn't match the LinearLayout field fails at this step.
        view = finder.findRequiredView(source, R.id.ll_compilation_info_admini, "field 'mLlAdmini'");
        target.mLlAdmini = finder.castView(view, R.id.ll_compilation_info_admini, "field 'mLlAdmini'");
    }

    /**
     * Clears all 25 fields bound above, so the fragment no longer holds its old view tree once the
     * views are gone. Any new field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.emptyLayout = null;
        target.mTxtNumAdministrativeCompilationInfo = null;
        target.mTxtNumLogisticsCompilationInfo = null;
        target.mTxtNumElseCompilationInfo = null;
        target.mTxtNumTotelCompilationInfoAdmini = null;
        target.mTxtExplainCompilationInfo = null;
        target.mTxtExplainCompilationInfoInst = null;
        target.mTxtNumPrincipalLeaderDepartment = null;
        target.mTxtNumMinorLeaderDepartment = null;
        target.mTxtNumElseLeaderDepartment = null;
        target.mTxtNumTotelLeaderDepartment = null;
        target.mTxtExplainLeaderDepartmentCompilationInfo = null;
        target.mTxtNumPrincipalLeaderDepartmentInternalOrganization = null;
        target.mTxtNumMinorLeaderDepartmentInternalOrganization = null;
        target.mTxtNumTotelLeaderDepartmentInternalOrganization = null;
        target.mTxtExplainCompilationInfoInternalOrganization = null;
        target.mTxtNumLeaderDepartment = null;
        target.mTxtNumLeaderInternalOrganization = null;
        target.mTxtExplainCompilationNumLeader = null;
        target.mTxtNumFullFundingCompilationInfo = null;
        target.mTxtNumBalanceAllocationCompilationInfo = null;
        target.mTxtNumSelfFinancedCompilationInfo = null;
        target.mTxtNumTotelCompilationInfoInstitution = null;
        target.mLlInstitution = null;
        target.mLlAdmini = null;
    }
}
