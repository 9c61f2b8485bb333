/*
 * Binds the five view fields of a SelectAreaActivity and clears them again. bind looks up each
 * view by id in the source with findRequiredView, which fails with the quoted field description if
 * the view is absent, then casts it to the field's declared type.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

public class SelectAreaActivity$$ViewBinder<T extends SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296837, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131296837, "field 'ivBack'");
    view = finder.findRequiredView(source, 2131297780, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297780, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMyself, "field 'tvMyself'");
    target.tvMyself = finder.castView(view, R.id.tvMyself, "field 'tvMyself'");
    view = finder.findRequiredView(source, 2131297117, "field 'lv'");
    target.lv = finder.castView(view, 2131297117, "field 'lv'");
    view = finder.findRequiredView(source, 2131296675, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, 2131296675, "field 'emptyLayout'");
  }

  /**
   * Sets every field that bind filled back to null, so after unbinding the activity holds no
   * references to those views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMyself = null;
    target.lv = null;
    target.emptyLayout = null;
  }
}
