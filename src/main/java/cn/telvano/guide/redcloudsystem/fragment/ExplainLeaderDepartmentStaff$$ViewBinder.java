/*
 * Connects the view fields of ExplainLeaderDepartmentStaff to the views in its inflated layout.
 * bind looks up each of the eight views by resource id in the given source and assigns it to the
 * matching field of the target. unbind sets the same eight fields back to null. bind has to run
 * before the fragment touches any of these fields, because until then they hold null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ExplainLeaderDepartmentStaff$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.ExplainLeaderDepartmentStaff> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the source, and
    // its error names the quoted field description. castView then converts the found view to the
    // field's declared type, so a layout whose view under this id has a different class fails
    // here, not later inside the fragment.
    view = finder.findRequiredView(source, R.id.toolbar_explain_leader_department_staff, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_explain_leader_department_staff, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_explain_leader_department_staff, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_explain_leader_department_staff, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.img_back_to_staffestab, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back_to_staffestab, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.txt_explain_principal_leader_department_staff, "field 'mTxtExplainPrincipalLeaderDepartmentStaff'");
    target.mTxtExplainPrincipalLeaderDepartmentStaff = finder.castView(view, R.id.txt_explain_principal_leader_department_staff, "field 'mTxtExplainPrincipalLeaderDepartmentStaff'");
    view = finder.findRequiredView(source, R.id.txt_explain_minor_leader_department_staff, "field 'mTxtExplainMinorLeaderDepartmentStaff'");
    target.mTxtExplainMinorLeaderDepartmentStaff = finder.castView(view, R.id.txt_explain_minor_leader_department_staff, "field 'mTxtExplainMinorLeaderDepartmentStaff'");
    view = finder.findRequiredView(source, R.id.txt_explain_else_leader_department_staff, "field 'mTxtExplainElseLeaderDepartmentStaff'");
    target.mTxtExplainElseLeaderDepartmentStaff = finder.castView(view, R.id.txt_explain_else_leader_department_staff, "field 'mTxtExplainElseLeaderDepartmentStaff'");
    view = finder.findRequiredView(source, R.id.txt_explain_totel_leader_department_staff, "field 'mTxtExplainTotelLeaderDepartmentStaff'");
    target.mTxtExplainTotelLeaderDepartmentStaff = finder.castView(view, R.id.txt_explain_totel_leader_department_staff, "field 'mTxtExplainTotelLeaderDepartmentStaff'");
    view = finder.findRequiredView(source, R.id.empty_explain_leader_department_staff, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_explain_leader_department_staff, "field 'emptyLayout'");
  }

  /**
   * Clearing every bound field drops the target's references to the layout's views, and any later
   * use of them sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mTxtExplainPrincipalLeaderDepartmentStaff = null;
    target.mTxtExplainMinorLeaderDepartmentStaff = null;
    target.mTxtExplainElseLeaderDepartmentStaff = null;
    target.mTxtExplainTotelLeaderDepartmentStaff = null;
    target.emptyLayout = null;
  }
}
