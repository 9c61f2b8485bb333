/*
 * Looks up each of the six views of a history row by resource id and stores it in the matching
 * field of the holder passed to bind, and clears those fields again in unbind. Each lookup goes
 * through findRequiredView and then castView, so a layout that lacks an id, or holds a view of
 * another type, fails during binding instead of leaving a null field; the quoted field name is the
 * text ButterKnife puts in that error.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.NumberProgressBar;

public class HisJunctureAdapter$HisJunctureViewHolder$$ViewBinder<T extends HisJunctureAdapter.HisJunctureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_date, "field 'mTxtDate'");
    target.mTxtDate = finder.castView(view, R.id.item_date, "field 'mTxtDate'");
    view = finder.findRequiredView(source, R.id.item_approval_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.item_approval_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.txt_approval_his_juncture, "field 'mTxtApproval'");
    target.mTxtApproval = finder.castView(view, R.id.txt_approval_his_juncture, "field 'mTxtApproval'");
    view = finder.findRequiredView(source, R.id.txt_threequery_his_juncture, "field 'mTxtThreequery'");
    target.mTxtThreequery = finder.castView(view, R.id.txt_threequery_his_juncture, "field 'mTxtThreequery'");
    view = finder.findRequiredView(source, R.id.item_approval_digest, "field 'mTxtDigest'");
    target.mTxtDigest = finder.castView(view, R.id.item_approval_digest, "field 'mTxtDigest'");
    view = finder.findRequiredView(source, R.id.load_juncture_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.load_juncture_progressbar, "field 'progressBar'");
  }

  /**
   * Sets every field bound above back to null, so the holder keeps no reference to the row's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTxtDate = null;
    target.mTxtName = null;
    target.mTxtApproval = null;
    target.mTxtThreequery = null;
    target.mTxtDigest = null;
    target.progressBar = null;
  }
}
