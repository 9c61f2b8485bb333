/*
 * Connects FavoriteActivity's four view fields to the views with the same ids in the given source,
 * and clears them again. bind looks up each id with findRequiredView and casts the view to the
 * field's type. The quoted field name is passed as the description for the lookup's error message.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rvFavorite, "field 'rvFavorite'");
    target.rvFavorite = finder.castView(view, R.id.rvFavorite, "field 'rvFavorite'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * After this runs, FavoriteActivity's null checks on rvFavorite and emptyLayout make late
   * handler messages skip their view work.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rvFavorite = null;
    target.emptyLayout = null;
  }
}
