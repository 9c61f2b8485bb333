/*
 * Binds the four views of the password reset screen to the activity's package-private fields, and
 * clears them again. bind looks up each view by its layout id, fails if the view is absent, and
 * casts it to the field's type. The quoted field name only appears in the error text.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (ImageView) finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'changePwd'");
    target.changePwd = (AutoCompleteTextView) finder.castView(view, R.id.change_password, "field 'changePwd'");
    view = finder.findRequiredView(source, R.id.change_password_confirm, "field 'changePwdConfirm'");
    target.changePwdConfirm = (AutoCompleteTextView) finder.castView(view, R.id.change_password_confirm, "field 'changePwdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_reset_pwd, "field 'resetPwd'");
    target.resetPwd = (Button) finder.castView(view, R.id.btn_reset_pwd, "field 'resetPwd'");
  }

  /**
   * Must mirror bind: every field assigned there is set to null here, so no view is kept after
   * release.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.changePwd = null;
    target.changePwdConfirm = null;
    target.resetPwd = null;
  }
}
