/*
 * Binds eight CategoryDepartmentActivity fields (the category column, content frame, divider,
 * title bar views and empty layout) to views found by id in the source. Each lookup is required
 * and cast to the field's type. unbind clears the same fields.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class CategoryDepartmentActivity$$ViewBinder<T extends CategoryDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in order, so a missing id makes findRequiredView throw and stops the binding at
    // that view.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llCategory, "field 'llCategory'");
    target.llCategory = finder.castView(view, R.id.llCategory, "field 'llCategory'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = finder.castView(view, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
    // Here img_more is cast to an ImageView, while AreaActivity binds the same id as a TextView.
    // Each binder casts against its own screen's layout.
    view = finder.findRequiredView(source, R.id.img_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.img_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Clearing the fields releases the views. After this the activity must not touch them.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.llCategory = null;
    target.flContent = null;
    target.divider = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.emptyLayout = null;
  }
}
