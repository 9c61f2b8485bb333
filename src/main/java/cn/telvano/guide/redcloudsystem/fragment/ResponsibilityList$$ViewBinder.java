/*
 * Binds the seven view fields of ResponsibilityList to views found by id in source, and clears
 * them again. For each field, findRequiredView looks up the id, passing the field name for the
 * error raised when the view is absent, and castView casts the view to the field's type. unbind
 * sets the same seven fields to null so the fragment no longer holds those views. ButterKnife.bind
 * in the fragment's onCreateView drives bind, so the fields are set only once the layout has been
 * inflated.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

public class ResponsibilityList$$ViewBinder<T extends ResponsibilityList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without any one of these ids fails here at bind time
    // rather than later with a null field.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.img_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.img_more, "field 'ivMore'");
    target.ivMore = (ImageView) finder.castView(view, R.id.img_more, "field 'ivMore'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.duty_recycler, "field 'mRecy'");
    target.mRecy = (XRecyclerView) finder.castView(view, R.id.duty_recycler, "field 'mRecy'");
    view = (View) finder.findRequiredView(source, R.id.empty_res_list, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_res_list, "field 'emptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.duty_search, "field 'dutySearch'");
    target.dutySearch = (TextView) finder.castView(view, R.id.duty_search, "field 'dutySearch'");
    view = (View) finder.findRequiredView(source, R.id.duty_img_voice, "field 'voice'");
    target.voice = (ImageView) finder.castView(view, R.id.duty_img_voice, "field 'voice'");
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
