/*
 * Assigns the list field and the empty layout field of FunctionalResponsibilitiesFragment in bind,
 * using the views with those resource ids in the source, and fails if either view is missing or
 * has another type. unbind sets both fields back to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class FunctionalResponsibilitiesFragment$$ViewBinder<T extends FunctionalResponsibilitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_function, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.recycler_function, "field 'mRcy'");
    view = finder.findRequiredView(source, R.id.empty_functional_responsibility, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_functional_responsibility, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mRcy = null;
    target.emptyLayout = null;
  }
}
