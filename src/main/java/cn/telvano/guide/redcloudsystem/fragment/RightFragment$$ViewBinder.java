/*
 * Binds the two views of RightFragment's list layout into its fields. bind looks up each id in the
 * given source, fails with the quoted field description if the view is missing, and casts it to
 * the field's type. unbind sets both fields back to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class RightFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.RightFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_matter_list, "field 'emptyLayout'"), R.id.empty_matter_list, "field 'emptyLayout'");
        target.expandableListView = finder.castView((View) finder.findRequiredView(source, R.id.expand_matter_list, "field 'expandableListView'"), R.id.expand_matter_list, "field 'expandableListView'");
    }

    @Override
    public void unbind(T target) {
        target.emptyLayout = null;
        target.expandableListView = null;
    }
}
