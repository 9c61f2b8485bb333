/*
 * Connects the view fields of OfficialDocSearchFragment to the views of an inflated layout. bind
 * looks up each of eight ids in source through the Finder, casts the view to the field's widget
 * type and stores it on the target. unbind clears the same eight fields. bind must run before the
 * fragment reads any of these fields.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

public class OfficialDocSearchFragment$$ViewBinder<T extends OfficialDocSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source,
   * and castView fails the same way when the view has another type. A layout change therefore
   * shows up here rather than as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_time_area, "field 'chooseTimeArea'");
    target.chooseTimeArea = (LinearLayout) finder.castView(view, R.id.choose_time_area, "field 'chooseTimeArea'");
    view = finder.findRequiredView(source, R.id.choose_time_text, "field 'chooseTimeText'");
    target.chooseTimeText = (TextView) finder.castView(view, R.id.choose_time_text, "field 'chooseTimeText'");
    view = finder.findRequiredView(source, R.id.choose_time_range_btn, "field 'chooseTimeRangeBtn'");
    target.chooseTimeRangeBtn = (LinearLayout) finder.castView(view, R.id.choose_time_range_btn, "field 'chooseTimeRangeBtn'");
    view = finder.findRequiredView(source, R.id.choose_time_content, "field 'chooseTimeContent'");
    target.chooseTimeContent = (TextView) finder.castView(view, R.id.choose_time_content, "field 'chooseTimeContent'");
    view = finder.findRequiredView(source, R.id.icon_choose_time, "field 'iconChooseTime'");
    target.iconChooseTime = (ImageView) finder.castView(view, R.id.icon_choose_time, "field 'iconChooseTime'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.suggestions_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.suggestions_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.base_search_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.base_search_empty_layout, "field 'emptyLayout'");
  }

  /**
   * Sets each field bound above back to null, which drops the fragment's references to the views.
   * The fragment's handler null-checks mRecyclerView in several branches so that it can cope with
   * this.
   */
  @Override public void unbind(T target) {
    target.chooseTimeArea = null;
    target.chooseTimeText = null;
    target.chooseTimeRangeBtn = null;
    target.chooseTimeContent = null;
    target.iconChooseTime = null;
    target.mRecyclerView = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
