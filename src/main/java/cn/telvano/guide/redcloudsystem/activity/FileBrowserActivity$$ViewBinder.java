/*
 * Connects FileBrowserActivity's five view fields, which include the nav bar and the container
 * that later holds the reader view, to the views with the same ids in the given source. bind looks
 * up each id with findRequiredView and casts the view to the field's type, passing the quoted
 * field name as the error description. unbind sets all five fields back to null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class FileBrowserActivity$$ViewBinder<T extends FileBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rlNav, "field 'rlNav'");
    target.rlNav = finder.castView(view, R.id.rlNav, "field 'rlNav'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlNav = null;
    target.ll = null;
    target.emptyLayout = null;
  }
}
