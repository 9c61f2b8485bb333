/*
 * Copies views out of an inflated layout into five fields of HisJunInThreeDefFragment through
 * ButterKnife's Finder, and clears them again later. bind must run after the layout is inflated
 * and before the fragment touches these fields. unbind nulls the same fields, so the fragment
 * keeps no view references once its view is gone.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

public class HisJunInThreeDefFragment$$ViewBinder<T extends HisJunInThreeDefFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required and cast to its field's type. The quoted field name only
   * labels the lookup if the view is missing or has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_num_juncture, "field 'mTxtNumJuncture'");
    target.mTxtNumJuncture = (TextView) finder.castView(view, R.id.txt_num_juncture, "field 'mTxtNumJuncture'");
    view = finder.findRequiredView(source, R.id.empty_his_juncture, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_his_juncture, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.appbar_his_juncture, "field 'appbar'");
    target.appbar = (LinearLayout) finder.castView(view, R.id.appbar_his_juncture, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.recycler_his_juncture, "field 'mRecy'");
    target.mRecy = (RecyclerView) finder.castView(view, R.id.recycler_his_juncture, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
  }

  /**
   * Clears exactly the five fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTxtNumJuncture = null;
    target.emptyLayout = null;
    target.appbar = null;
    target.mRecy = null;
    target.mImgBack = null;
  }
}
