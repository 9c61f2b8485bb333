/*
 * Wires the views of AelDelFragment's layout into that fragment's fields and clears them again.
 * bind looks up each of 23 ids in the given source through the ButterKnife finder and casts each
 * view to its field's type. unbind sets the same 23 fields back to null. ButterKnife.bind(this,
 * view) in AelDelFragment.onCreateView is what reaches bind, so the fragment's view fields are
 * only non-null after that call.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

/**
 * The fields written here are package-private in AelDelFragment, so this class has to stay in that
 * fragment's package; T may be AelDelFragment or a subclass of it.
 */
public class AelDelFragment$$ViewBinder<T extends AelDelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view inflated in AelDelFragment.onCreateView, and the finder searches it
   * for each id. findRequiredView throws when an id is absent, and castView throws when the view
   * is not of the field's declared type. The layout power_duty_details must therefore hold all 23
   * ids, each with a matching view class. The quoted text names the field in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // emptyLayout is the loading, error and no-data overlay that the fragment switches through
    // setErrorType.
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
    // llAel and llDel are the two alternative sections; showDetail makes one visible and hides the
    // other.
    view = finder.findRequiredView(source, R.id.llAel, "field 'llAel'");
    target.llAel = finder.castView(view, R.id.llAel, "field 'llAel'");
    view = finder.findRequiredView(source, R.id.llDel, "field 'llDel'");
    target.llDel = finder.castView(view, R.id.llDel, "field 'llDel'");
    // This field and the five after it, through txtSeach, are filled only by the duty branch of
    // showDetail (flag 3).
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtNo, "field 'txtNo'");
    target.txtNo = finder.castView(view, R.id.txtNo, "field 'txtNo'");
    view = finder.findRequiredView(source, R.id.txtRefResp, "field 'txtRefResp'");
    target.txtRefResp = finder.castView(view, R.id.txtRefResp, "field 'txtRefResp'");
    view = finder.findRequiredView(source, R.id.txtDepart, "field 'txtDepart'");
    target.txtDepart = finder.castView(view, R.id.txtDepart, "field 'txtDepart'");
    view = finder.findRequiredView(source, R.id.txtRef, "field 'txtRef'");
    target.txtRef = finder.castView(view, R.id.txtRef, "field 'txtRef'");
    view = finder.findRequiredView(source, R.id.txtSeach, "field 'txtSeach'");
    target.txtSeach = finder.castView(view, R.id.txtSeach, "field 'txtSeach'");
    // From here to the end, the fourteen text items are filled only by the power branch of
    // showDetail (flag 2).
    view = finder.findRequiredView(source, R.id.txtGenName, "field 'txtGenName'");
    target.txtGenName = finder.castView(view, R.id.txtGenName, "field 'txtGenName'");
    view = finder.findRequiredView(source, R.id.txtItemName, "field 'txtItemName'");
    target.txtItemName = finder.castView(view, R.id.txtItemName, "field 'txtItemName'");
    view = finder.findRequiredView(source, R.id.txtItemType, "field 'txtItemType'");
    target.txtItemType = finder.castView(view, R.id.txtItemType, "field 'txtItemType'");
    view = finder.findRequiredView(source, R.id.txtItemAreal, "field 'txtItemAreal'");
    target.txtItemAreal = finder.castView(view, R.id.txtItemAreal, "field 'txtItemAreal'");
    view = finder.findRequiredView(source, R.id.txtItemEntity, "field 'txtItemEntity'");
    target.txtItemEntity = finder.castView(view, R.id.txtItemEntity, "field 'txtItemEntity'");
    view = finder.findRequiredView(source, R.id.txtItemObject, "field 'txtItemObject'");
    target.txtItemObject = finder.castView(view, R.id.txtItemObject, "field 'txtItemObject'");
    view = finder.findRequiredView(source, R.id.txtItemDepart, "field 'txtItemDepart'");
    target.txtItemDepart = finder.castView(view, R.id.txtItemDepart, "field 'txtItemDepart'");
    view = finder.findRequiredView(source, R.id.txtItemRespOffice, "field 'txtItemRespOffice'");
    target.txtItemRespOffice = finder.castView(view, R.id.txtItemRespOffice, "field 'txtItemRespOffice'");
    view = finder.findRequiredView(source, R.id.txtItemCoOffice, "field 'txtItemCoOffice'");
    target.txtItemCoOffice = finder.castView(view, R.id.txtItemCoOffice, "field 'txtItemCoOffice'");
    view = finder.findRequiredView(source, R.id.txtOtherCoEntity, "field 'txtOtherCoEntity'");
    target.txtOtherCoEntity = finder.castView(view, R.id.txtOtherCoEntity, "field 'txtOtherCoEntity'");
    view = finder.findRequiredView(source, R.id.txtItemRefType, "field 'txtItemRefType'");
    target.txtItemRefType = finder.castView(view, R.id.txtItemRefType, "field 'txtItemRefType'");
    view = finder.findRequiredView(source, R.id.txtItemPowerNo, "field 'txtItemPowerNo'");
    target.txtItemPowerNo = finder.castView(view, R.id.txtItemPowerNo, "field 'txtItemPowerNo'");
    view = finder.findRequiredView(source, R.id.txtExeRef, "field 'txtExeRef'");
    target.txtExeRef = finder.castView(view, R.id.txtExeRef, "field 'txtExeRef'");
    view = finder.findRequiredView(source, R.id.txtItemRemark, "field 'txtItemRemark'");
    target.txtItemRemark = finder.castView(view, R.id.txtItemRemark, "field 'txtItemRemark'");
  }

  /**
   * Clears the same 23 fields that bind set, in the same order, so the fragment stops referencing
   * the old view tree. The fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.llAel = null;
    target.llDel = null;
    target.txtName = null;
    target.txtNo = null;
    target.txtRefResp = null;
    target.txtDepart = null;
    target.txtRef = null;
    target.txtSeach = null;
    target.txtGenName = null;
    target.txtItemName = null;
    target.txtItemType = null;
    target.txtItemAreal = null;
    target.txtItemEntity = null;
    target.txtItemObject = null;
    target.txtItemDepart = null;
    target.txtItemRespOffice = null;
    target.txtItemCoOffice = null;
    target.txtOtherCoEntity = null;
    target.txtItemRefType = null;
    target.txtItemPowerNo = null;
    target.txtExeRef = null;
    target.txtItemRemark = null;
  }
}
