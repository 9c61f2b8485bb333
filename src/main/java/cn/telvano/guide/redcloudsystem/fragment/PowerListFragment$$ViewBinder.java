/*
 * Binds the two views of a PowerListFragment from its inflated layout. bind looks up each required
 * view by id and casts it into the target's package-visible field. unbind sets both fields to
 * null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XExpandableListView;

public class PowerListFragment$$ViewBinder<T extends PowerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_matter_list, "field 'emptyLayout'");
    target.emptyLayout = finder.<EmptyLayout>castView(view, R.id.empty_matter_list, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.expand_matter_list, "field 'expandableListView'");
    target.expandableListView = finder.<XExpandableListView>castView(view, R.id.expand_matter_list, "field 'expandableListView'");
  }

  /**
   * Clears the same two fields that bind filled, so the fragment keeps no references to views of a
   * discarded layout.
   */
  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.expandableListView = null;
  }
}
