/*
 * Connects the fragment's annotated view fields to views in an inflated layout. bind looks up each
 * of ten ids in the source and casts the view into the matching field on the target, and unbind
 * sets the same ten fields back to null. bind has to run before the fragment touches any of these
 * views, and unbind drops the references when the layout is discarded.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

/**
 * The type parameter accepts the fragment class or any subclass, since only fields declared in the
 * fragment itself are written.
 */
public class ThreeDefInThreeDefFragment$$ViewBinder<T extends ThreeDefInThreeDefFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted field text is used in
   * the error message. castView then converts the view to the field's declared type, so a layout
   * that puts a view of another type at one of these ids also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_grid, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_grid, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img_icon, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.txt_name_unit, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name_unit, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.txt_date_instituted, "field 'mTxtDate'");
    target.mTxtDate = finder.castView(view, R.id.txt_date_instituted, "field 'mTxtDate'");
    view = finder.findRequiredView(source, R.id.txt_social_credit_barcode, "field 'mTxtBarcode'");
    target.mTxtBarcode = finder.castView(view, R.id.txt_social_credit_barcode, "field 'mTxtBarcode'");
    view = finder.findRequiredView(source, R.id.txt_address_department, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.txt_address_department, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.txt_telphone_num, "field 'mTxtTelNum'");
    target.mTxtTelNum = finder.castView(view, R.id.txt_telphone_num, "field 'mTxtTelNum'");
    view = finder.findRequiredView(source, R.id.gridView_base, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView_base, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ll_right_duty, "field 'mLlRightDuty'");
    target.mLlRightDuty = finder.castView(view, R.id.ll_right_duty, "field 'mLlRightDuty'");
    view = finder.findRequiredView(source, R.id.gridView_right_duty, "field 'gridViewRightDuty'");
    target.gridViewRightDuty = finder.castView(view, R.id.gridView_right_duty, "field 'gridViewRightDuty'");
  }

  /**
   * Clears exactly the ten fields that bind set, so the target no longer holds views from a layout
   * that has gone away.
   */
  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.mImg = null;
    target.mTxtName = null;
    target.mTxtDate = null;
    target.mTxtBarcode = null;
    target.mTxtAddress = null;
    target.mTxtTelNum = null;
    target.gridView = null;
    target.mLlRightDuty = null;
    target.gridViewRightDuty = null;
  }
}
