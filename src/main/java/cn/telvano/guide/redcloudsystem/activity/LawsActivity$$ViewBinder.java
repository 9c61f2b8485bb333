/*
 * Looks up each view by id in the given source, casts it, and stores it on the matching field of
 * the target activity. unbind later sets those same six fields back to null so the activity no
 * longer holds the views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class LawsActivity$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.LawsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error message if a required view is missing or cannot be
    // cast.
    view = finder.findRequiredView(source, 2131296857, "field 'ivSeach'");
    target.ivSeach = finder.castView(view, 2131296857, "field 'ivSeach'");
    view = finder.findRequiredView(source, 2131297780, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297780, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131296837, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131296837, "field 'ivBack'");
    view = finder.findRequiredView(source, 2131297913, "field 'vp'");
    target.vp = finder.castView(view, 2131297913, "field 'vp'");
    view = finder.findRequiredView(source, 2131297555, "field 'tab'");
    target.tab = finder.castView(view, 2131297555, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_more_indicator, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more_indicator, "field 'ivMore'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind fills.
    target.ivSeach = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.vp = null;
    target.tab = null;
    target.ivMore = null;
  }
}
