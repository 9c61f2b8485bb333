/*
 * Connects OrganizationActivity's nine @Bind fields to their views. bind finds each required view
 * by id in source and casts it into the target field of the declared type. unbind nulls every one
 * of those fields. OrganizationActivity's handler checks llContent, emptyLayout and tvTag for null
 * before using them, which matters once unbind has run.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class OrganizationActivity$$ViewBinder<T extends OrganizationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only appear in the error raised when an id is missing; every id listed
   * here must exist in activity_organization's view tree, or binding fails before initView runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.llMyself, "field 'llMyself'");
    target.llMyself = finder.castView(view, R.id.llMyself, "field 'llMyself'");
    view = finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tvCurrent, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
  }

  /**
   * Nulls the same nine fields bind assigned. After this, the handler's null checks skip the UI
   * work for late responses.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.lv = null;
    target.llMyself = null;
    target.tvCurrent = null;
    target.ivType = null;
    target.tvTag = null;
    target.llContent = null;
    target.emptyLayout = null;
  }
}
