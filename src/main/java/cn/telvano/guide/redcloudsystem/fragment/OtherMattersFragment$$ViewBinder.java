/*
 * Binds OtherMattersFragment's annotated fields to views of its inflated layout and clears them
 * again. bind looks up each id as a required view, so a missing id fails with the given field
 * description, and casts the view to the field's type. unbind sets the same three fields back to
 * null so the views can be released.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

public class OtherMattersFragment$$ViewBinder<T extends OtherMattersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_other_matters, "field 'emptyLayout'"), R.id.empty_other_matters, "field 'emptyLayout'");
    target.mTxtOtherMatters = finder.castView((View) finder.findRequiredView(source, R.id.txt_other_matters, "field 'mTxtOtherMatters'"), R.id.txt_other_matters, "field 'mTxtOtherMatters'");
    target.mTxtOtherMattersBylaw = finder.castView((View) finder.findRequiredView(source, R.id.txt_other_matters_bylaw, "field 'mTxtOtherMattersBylaw'"), R.id.txt_other_matters_bylaw, "field 'mTxtOtherMattersBylaw'");
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.mTxtOtherMatters = null;
    target.mTxtOtherMattersBylaw = null;
  }
}
