/*
 * Finds each view that ModifyPasswordActivity marks with @Bind in the given source and stores it
 * in the matching field, then clears those fields on unbind. Each field takes one findRequiredView
 * call and one castView call with the same id. The quoted field name is what the error names if
 * ButterKnife finds the view missing or of another type. The eleven fields set in bind are the
 * same eleven cleared in unbind, so a field added to one method must be added to the other.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup; its value only matters between one find and its
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Three ids are written as numbers and the rest through R.id names; for each field the lookup
    // and the cast take the same id.
    view = finder.findRequiredView(source, 2131297780, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297780, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131296837, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131296837, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivClearPassword, "field 'ivClearPassword'");
    target.ivClearPassword = finder.castView(view, R.id.ivClearPassword, "field 'ivClearPassword'");
    view = finder.findRequiredView(source, R.id.ivClearConfirmPassword, "field 'ivClearConfirmPassword'");
    target.ivClearConfirmPassword = finder.castView(view, R.id.ivClearConfirmPassword, "field 'ivClearConfirmPassword'");
    view = finder.findRequiredView(source, R.id.ivClearCode, "field 'ivClearCode'");
    target.ivClearCode = finder.castView(view, R.id.ivClearCode, "field 'ivClearCode'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'");
    target.etNewPasswordAgain = finder.castView(view, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
    // tvTip is the line the activity writes validation and lock-out messages into, so it must be
    // bound for those paths to work.
    view = finder.findRequiredView(source, 2131297778, "field 'tvTip'");
    target.tvTip = finder.castView(view, 2131297778, "field 'tvTip'");
  }

  /**
   * Nulling the fields lets the target drop its view references once the binding ends.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.ivClearPassword = null;
    target.ivClearConfirmPassword = null;
    target.ivClearCode = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnOK = null;
    target.tvTip = null;
  }
}
