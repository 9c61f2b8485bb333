/*
 * Copies views from an inflated layout into an ExplainCompilationNumLeader's annotated fields and
 * clears them again. bind looks up six ids in source through the finder and casts each view to its
 * field's type. unbind sets the same six fields to null, so the target must not use them until
 * bind runs again.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ExplainCompilationNumLeader$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.ExplainCompilationNumLeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView fails if the id is absent from source, and the
    // quoted text names the field in that failure. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.toolbar_explain_compilation_num_leader, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_explain_compilation_num_leader, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_explain_explain_compilation_num_leader, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_explain_explain_compilation_num_leader, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.img_back_to_staffestab, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back_to_staffestab, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.txt_department_explain_compilation_num_leader, "field 'mTxtDepartmentExplainCompilationNumLeader'");
    target.mTxtDepartmentExplainCompilationNumLeader = finder.castView(view, R.id.txt_department_explain_compilation_num_leader, "field 'mTxtDepartmentExplainCompilationNumLeader'");
    view = finder.findRequiredView(source, R.id.txt_internal_organization_explain_compilation_num_leader, "field 'mTxtInternalOrganizationExplainCompilationNumLeader'");
    target.mTxtInternalOrganizationExplainCompilationNumLeader = finder.castView(view, R.id.txt_internal_organization_explain_compilation_num_leader, "field 'mTxtInternalOrganizationExplainCompilationNumLeader'");
    view = finder.findRequiredView(source, R.id.empty_explain_compilation_num_leader, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_explain_compilation_num_leader, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled, so the target no longer holds the views.
    target.toolbar = null;
    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mTxtDepartmentExplainCompilationNumLeader = null;
    target.mTxtInternalOrganizationExplainCompilationNumLeader = null;
    target.emptyLayout = null;
  }
}
