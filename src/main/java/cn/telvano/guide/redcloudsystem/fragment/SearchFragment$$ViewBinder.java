/*
 * Binds the six view fields of SearchFragment from its inflated layout and clears them again. bind
 * looks up each id and casts it to the field's type, passing the field name along for the error
 * message; vLine2 is a plain View and needs no cast. unbind sets the same fields to null, so it
 * must run after bind and the fragment must not use them afterwards.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView;
import cn.telvano.guide.redcloudsystem.widget.UnScrollViewPager;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout missing any of them makes binding fail
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.tab_search_menu, "field 'tagMenu'");
    target.tagMenu = finder.castView(view, R.id.tab_search_menu, "field 'tagMenu'");
    view = finder.findRequiredView(source, R.id.search_tag, "field 'searchTag'");
    target.searchTag = finder.castView(view, R.id.search_tag, "field 'searchTag'");
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.search_pager_fragments, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.search_pager_fragments, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_goback, "field 'tvGoback'");
    target.tvGoback = finder.castView(view, R.id.tv_goback, "field 'tvGoback'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
    target.tagMenu = null;
    target.searchTag = null;
    target.vLine2 = null;
    target.viewPager = null;
    target.tvGoback = null;
  }
}
