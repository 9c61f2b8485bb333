/*
 * Binds and releases the view fields of InternalMechanismDetail for the ButterKnife library. bind
 * looks up each of the eight views by resource id in the given source, casts it to the field's
 * type and assigns it to the target. unbind sets the same eight fields back to null, so the
 * fragment keeps no references to its old views. bind has to run before the fragment reads any of
 * these fields.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class InternalMechanismDetail$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.InternalMechanismDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.txt_name_organization_detail, "field 'mTxtNameOrg'");
    target.mTxtNameOrg = finder.castView(view, R.id.txt_name_organization_detail, "field 'mTxtNameOrg'");
    view = finder.findRequiredView(source, R.id.txt_function_organization, "field 'mTxtFunctionOrg'");
    target.mTxtFunctionOrg = finder.castView(view, R.id.txt_function_organization, "field 'mTxtFunctionOrg'");
    view = finder.findRequiredView(source, R.id.recycler_responsibility_rela, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.recycler_responsibility_rela, "field 'mRcy'");
    view = finder.findRequiredView(source, R.id.txt_list, "field 'mTxtList'");
    target.mTxtList = finder.castView(view, R.id.txt_list, "field 'mTxtList'");
    view = finder.findRequiredView(source, R.id.empty_internal_organization_detail, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_internal_organization_detail, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.img_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.img_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txt_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigns, in the same order, so a detached fragment holds none
    // of the old view tree.
    target.mTxtNameOrg = null;
    target.mTxtFunctionOrg = null;
    target.mRcy = null;
    target.mTxtList = null;
    target.emptyLayout = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
  }
}
