/*
 * Connects MoreShareAreaActivity's three @Bind fields to their views. bind looks each view up by
 * id in source and casts it into the matching field on target. unbind sets the same fields back to
 * null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class MoreShareAreaActivity$$ViewBinder<T extends MoreShareAreaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is missing from source,
   * so each of these three ids must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.img_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.more_share_area_title, "field 'title'");
    target.title = finder.castView(view, R.id.more_share_area_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.more_share_area_empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.more_share_area_empty, "field 'emptyLayout'");
  }

  /**
   * Clears exactly the fields bind set, so later code that reads them after unbind finds null.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.title = null;
    target.emptyLayout = null;
  }
}
