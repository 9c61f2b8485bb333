/*
 * Copies the home page fragment's layout views into its package-visible fields and clears them
 * again, following ButterKnife's ViewBinder contract. ButterKnife.bind(this, rootView) in
 * HomePageFragment.onCreateView reaches bind. bind looks up each view by resource id in the
 * inflated root and casts it to the declared widget type. unbind sets the same eighteen fields
 * back to null. The two methods list the same fields, so a field added to one belongs in the other
 * as well.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.MyScrollView;
import cn.telvano.guide.redcloudsystem.widget.SupportGridView;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a view by id in source and then casts it. findRequiredView fails with an
   * exception when the id is absent from the layout. The quoted field text only names the field in
   * that failure or in a wrong-type cast failure. Because every lookup is required, the fragment's
   * layout must contain all eighteen ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_area_select, "field 'areaSelect'");
    target.areaSelect = (TextView) finder.castView(view, R.id.tv_area_select, "field 'areaSelect'");
    view = finder.findRequiredView(source, R.id.empty_layout1, "field 'emptyLayout1'");
    target.emptyLayout1 = (EmptyLayout) finder.castView(view, R.id.empty_layout1, "field 'emptyLayout1'");
    // The id gridViewItem feeds the field gridView. Ids and field names do not always match
    // (edit_search feeds tvSearch), so trace a view by its id here rather than by its field name.
    view = finder.findRequiredView(source, R.id.gridViewItem, "field 'gridView'");
    target.gridView = (SupportGridView) finder.castView(view, R.id.gridViewItem, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridTopic, "field 'gridTopic'");
    target.gridTopic = (SupportGridView) finder.castView(view, R.id.gridTopic, "field 'gridTopic'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'tvSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.edit_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.iv_home_scan, "field 'scan'");
    target.scan = (ImageView) finder.castView(view, R.id.iv_home_scan, "field 'scan'");
    view = finder.findRequiredView(source, R.id.llList, "field 'llList'");
    target.llList = (LinearLayout) finder.castView(view, R.id.llList, "field 'llList'");
    view = finder.findRequiredView(source, R.id.llLaw, "field 'llLaw'");
    target.llLaw = (LinearLayout) finder.castView(view, R.id.llLaw, "field 'llLaw'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (MyScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = (RelativeLayout) finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = (TextView) finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tvTag1, "field 'tvTag1'");
    target.tvTag1 = (TextView) finder.castView(view, R.id.tvTag1, "field 'tvTag1'");
    view = finder.findRequiredView(source, R.id.tvTag2, "field 'tvTag2'");
    target.tvTag2 = (TextView) finder.castView(view, R.id.tvTag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = (TextView) finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvAvg, "field 'tvAvg'");
    target.tvAvg = (TextView) finder.castView(view, R.id.tvAvg, "field 'tvAvg'");
    view = finder.findRequiredView(source, R.id.rlAuth, "field 'rlAuth'");
    target.rlAuth = (RelativeLayout) finder.castView(view, R.id.rlAuth, "field 'rlAuth'");
    view = finder.findRequiredView(source, R.id.btnAuth, "field 'btnAuth'");
    target.btnAuth = (Button) finder.castView(view, R.id.btnAuth, "field 'btnAuth'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  /**
   * Clears every field that bind set, without touching the views themselves. Afterwards the
   * fragment's callbacks that test llList or emptyLayout1 for null return early instead of writing
   * to views that are gone.
   */
  @Override
  public void unbind(T target) {
    target.areaSelect = null;
    target.emptyLayout1 = null;
    target.gridView = null;
    target.gridTopic = null;
    target.tvSearch = null;
    target.scan = null;
    target.llList = null;
    target.llLaw = null;
    target.scrollView = null;
    target.topBar = null;
    target.tvMore = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTotal = null;
    target.tvAvg = null;
    target.rlAuth = null;
    target.btnAuth = null;
    target.tvTips = null;
  }
}
