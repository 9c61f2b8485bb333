/*
 * Copies views from an inflated layout into an ExplainLeaderDepartmentInternalOrganizationStaff's
 * annotated fields and clears them again. bind fills seven fields: the toolbar, the title, the
 * back button, the principal, minor and total texts, and the empty layout. unbind resets the same
 * seven fields to null. The back button uses the same img_back_to_staffestab id that the
 * ExplainCompilationNumLeader binder looks up, and both lookups are required.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ExplainLeaderDepartmentInternalOrganizationStaff$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.ExplainLeaderDepartmentInternalOrganizationStaff> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup; it only carries the found view from findRequiredView to
    // castView.
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field text is what
    // that failure reports. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_explain_leader_department_internal_organization_staff, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_explain_leader_department_internal_organization_staff, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_explain_leader_department_internal_organization_staff, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_explain_leader_department_internal_organization_staff, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.img_back_to_staffestab, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back_to_staffestab, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.txt_explain_principal_leader_department_internal_organization_staff, "field 'mTxtExplainPrincipalLeaderDepartmentInternalOrganizationStaff'");
    target.mTxtExplainPrincipalLeaderDepartmentInternalOrganizationStaff = finder.castView(view, R.id.txt_explain_principal_leader_department_internal_organization_staff, "field 'mTxtExplainPrincipalLeaderDepartmentInternalOrganizationStaff'");
    view = finder.findRequiredView(source, R.id.txt_explain_minor_leader_department_internal_organization_staff, "field 'mTxtExplainMinorLeaderDepartmentInternalOrganizationStaff'");
    target.mTxtExplainMinorLeaderDepartmentInternalOrganizationStaff = finder.castView(view, R.id.txt_explain_minor_leader_department_internal_organization_staff, "field 'mTxtExplainMinorLeaderDepartmentInternalOrganizationStaff'");
    view = finder.findRequiredView(source, R.id.txt_explain_totel_leader_department_internal_organization_staff, "field 'mTxtExplainTotelLeaderDepartmentInternalOrganizationStaff'");
    target.mTxtExplainTotelLeaderDepartmentInternalOrganizationStaff = finder.castView(view, R.id.txt_explain_totel_leader_department_internal_organization_staff, "field 'mTxtExplainTotelLeaderDepartmentInternalOrganizationStaff'");
    // The empty layout's resource id is looked up exactly as written, with its double underscore,
    // so the layout must define that same id.
    view = finder.findRequiredView(source, R.id.empty_explain_leader_department__internal_organization_staff, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_explain_leader_department__internal_organization_staff, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, in the same order, leaving the target without view
    // references.
    target.toolbar = null;
    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mTxtExplainPrincipalLeaderDepartmentInternalOrganizationStaff = null;
    target.mTxtExplainMinorLeaderDepartmentInternalOrganizationStaff = null;
    target.mTxtExplainTotelLeaderDepartmentInternalOrganizationStaff = null;
    target.emptyLayout = null;
  }
}
