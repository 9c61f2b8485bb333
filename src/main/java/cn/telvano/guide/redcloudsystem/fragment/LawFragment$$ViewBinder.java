/*
 * Connects LawFragment's overlay and list fields to its inflated layout for ButterKnife: bind
 * finds each required view by id in source and casts it to the field type, failing during binding
 * if one is absent, and unbind sets both fields back to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

public class LawFragment$$ViewBinder<T extends LawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296671, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, 2131296671, "field 'emptyLayout'");
    view = finder.findRequiredView(source, 2131297433, "field 'rvLaw'");
    target.rvLaw = (XRecyclerView) finder.castView(view, 2131297433, "field 'rvLaw'");
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.rvLaw = null;
  }
}
