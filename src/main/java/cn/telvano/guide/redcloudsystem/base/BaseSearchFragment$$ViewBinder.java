/*
 * Binds the search fragment's two views: bind finds each one by ID in the source, casts it to its
 * field type and stores it on the target; unbind clears both fields.
 */
package cn.telvano.guide.redcloudsystem.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

public class BaseSearchFragment$$ViewBinder<T extends BaseSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field, so a missing ID fails with a message that points to it.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.base_search_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.base_search_empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.emptyLayout = null;
  }
}
