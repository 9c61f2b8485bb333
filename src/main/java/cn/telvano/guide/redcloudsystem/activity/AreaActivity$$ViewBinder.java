/*
 * Connects AreaActivity's five bound view fields to their views. bind looks each field's view up
 * in the source by resource id, casts it and stores it in the target. unbind sets the same fields
 * back to null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class AreaActivity$$ViewBinder<T extends AreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. castView casts to the field's declared type, so the view behind
    // img_more must be a TextView for moreArea.
    view = finder.findRequiredView(source, R.id.img_more, "field 'moreArea'");
    target.moreArea = finder.castView(view, R.id.img_more, "field 'moreArea'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.area_select_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.area_select_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.area_viewpage, "field 'pager'");
    target.pager = finder.castView(view, R.id.area_viewpage, "field 'pager'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txt_title, "field 'tvTitle'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views, so later access to
   * them fails fast.
   */
  @Override public void unbind(T target) {
    target.moreArea = null;
    target.ivBack = null;
    target.tabs = null;
    target.pager = null;
    target.tvTitle = null;
  }
}
