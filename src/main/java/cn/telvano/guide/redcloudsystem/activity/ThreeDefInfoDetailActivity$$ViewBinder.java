/*
 * Connects the six view fields of ThreeDefInfoDetailActivity to the views in its layout through
 * ButterKnife's Finder, and clears them again. bind looks up each required view in source by
 * resource id and casts it into the matching field. unbind sets the same six fields back to null.
 * bind must run before the activity reads any of these fields, and after unbind they are null.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.libraries.SmartTabLayout;

public class ThreeDefInfoDetailActivity$$ViewBinder<T extends ThreeDefInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an id that is not in the layout, and its error message reports
    // the quoted field name. castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.three_def_info_detail_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.three_def_info_detail_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_three_def_info_detail_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_three_def_info_detail_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.three_def_info_detail_viewpagertab, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.three_def_info_detail_viewpagertab, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.three_def_info_detail_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.three_def_info_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_more_indicator, "field 'moreIndicator'");
    target.moreIndicator = finder.castView(view, R.id.iv_more_indicator, "field 'moreIndicator'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the view hierarchy.
    target.toolbar = null;
    target.title = null;
    target.cancel = null;
    target.viewPagerTab = null;
    target.viewPager = null;
    target.moreIndicator = null;
  }
}
