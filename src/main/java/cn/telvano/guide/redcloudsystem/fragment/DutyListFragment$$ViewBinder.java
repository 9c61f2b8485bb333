/*
 * Binds the seven views of DutyListFragment after its layout is inflated and releases them again.
 * bind looks up each id as a required view and casts it into the matching field of the target;
 * unbind nulls the same fields so the fragment keeps no references to views afterwards.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class DutyListFragment$$ViewBinder<T extends DutyListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent, so a layout
   * missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.duty_recycler, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.duty_recycler, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.duty_search, "field 'dutySearch'");
    target.dutySearch = finder.castView(view, R.id.duty_search, "field 'dutySearch'");
    view = finder.findRequiredView(source, R.id.duty_img_voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.duty_img_voice, "field 'voice'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.mRecy = null;
    target.emptyLayout = null;
    target.dutySearch = null;
    target.voice = null;
  }
}
