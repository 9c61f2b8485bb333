/*
 * Connects VerifyFragment to its layout: bind looks up the list view and the empty-state view by
 * id in the given source and stores them in the fragment's fields, and unbind sets both fields
 * back to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class VerifyFragment$$ViewBinder<T extends VerifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvVerify, "field 'rvVerify'");
    target.rvVerify = finder.castView(view, R.id.rvVerify, "field 'rvVerify'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.rvVerify = null;
    target.emptyLayout = null;
  }
}
