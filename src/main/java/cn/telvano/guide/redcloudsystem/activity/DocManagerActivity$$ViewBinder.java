/*
 * Binds the views of a DocManagerActivity layout to its package-visible fields through
 * ButterKnife. bind looks up each view by resource id in the given source and casts it to the
 * field's type. unbind clears the same eleven fields.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class DocManagerActivity$$ViewBinder<T extends DocManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required: findRequiredView passes the quoted field description so
   * that a missing view can be reported by field name. castView then converts the found View to
   * the declared type of the target field. The order has no effect, because each pair of lines
   * stands alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296837, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131296837, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, 2131297780, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297780, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rvFile, "field 'rvFile'");
    target.rvFile = finder.castView(view, R.id.rvFile, "field 'rvFile'");
    view = finder.findRequiredView(source, R.id.tvApproval, "field 'tvApproval'");
    target.tvApproval = finder.castView(view, R.id.tvApproval, "field 'tvApproval'");
    view = finder.findRequiredView(source, R.id.tvPublic, "field 'tvPublic'");
    target.tvPublic = finder.castView(view, R.id.tvPublic, "field 'tvPublic'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvSort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tvSort, "field 'tvSort'");
    view = finder.findRequiredView(source, 2131296675, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, 2131296675, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.operation, "field 'operation'");
    target.operation = finder.castView(view, R.id.operation, "field 'operation'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds its views
   * once they go out of use. It is meant to pair with an earlier bind on the same target.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.rvFile = null;
    target.tvApproval = null;
    target.tvPublic = null;
    target.tvData = null;
    target.tvDelete = null;
    target.tvSort = null;
    target.emptyLayout = null;
    target.operation = null;
  }
}
