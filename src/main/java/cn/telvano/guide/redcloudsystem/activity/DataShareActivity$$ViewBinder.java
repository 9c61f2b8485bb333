/*
 * Binds DataShareActivity's views for ButterKnife. bind looks up nine views in the source by
 * resource id, casts each to its field's declared type and stores it on the target activity;
 * unbind nulls the same nine fields. bind must run before the activity touches any of these
 * fields. Every lookup is required, so a layout missing one of these ids fails inside bind rather
 * than leaving a field null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

public class DataShareActivity$$ViewBinder<T extends DataShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view under one id and then casts it. The description string, such
   * as field 'ivBack', only labels the field in the error ButterKnife raises when the view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (XRecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_recent, "field 'tvRecent'");
    target.tvRecent = (TextView) finder.castView(view, R.id.tv_recent, "field 'tvRecent'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = (TextView) finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.rl_recent, "field 'rlRecent'");
    target.rlRecent = (RelativeLayout) finder.castView(view, R.id.rl_recent, "field 'rlRecent'");
    view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'");
    target.rlHot = (RelativeLayout) finder.castView(view, R.id.rl_hot, "field 'rlHot'");
  }

  /**
   * Clears every field that bind sets, so the target keeps no view references after unbinding.
   * This list and the one in bind must change together when a view is added.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.rv = null;
    target.emptyLayout = null;
    target.tvRecent = null;
    target.tvHot = null;
    target.rlRecent = null;
    target.rlHot = null;
  }
}
