/*
 * Binds the three view fields of InternalMechanismFragment for ButterKnife. bind finds each
 * required view by id in the source, casts it and assigns it to the target, and unbind sets the
 * same three fields back to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class InternalMechanismFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.InternalMechanismFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name appears in its
    // error message.
    view = finder.findRequiredView(source, R.id.empty_internal_organization, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_internal_organization, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.expandable_list_internal_organization, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandable_list_internal_organization, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
  }

  @Override
  public void unbind(T target) {
    target.emptyLayout = null;
    target.expandableListView = null;
    target.tvSum = null;
  }
}
