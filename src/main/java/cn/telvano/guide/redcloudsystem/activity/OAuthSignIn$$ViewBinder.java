/*
 * Fills the seven view fields of an OAuthSignIn with the views found under their resource ids in
 * the given source, and clears them again on unbind. bind looks up each id with findRequiredView,
 * which fails with a message naming the field when the view is absent, and then casts the view to
 * the field's type. unbind sets those same seven fields back to null so the target no longer holds
 * the views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class OAuthSignIn$$ViewBinder<T extends OAuthSignIn> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist and then casts it; the quoted text only
   * names the field in any error the finder reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oauth_sign_in_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.oauth_sign_in_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.oauth_sign_in_name, "field 'name'");
    target.name = finder.castView(view, R.id.oauth_sign_in_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.oauth_sign_in_info, "field 'info'");
    target.info = finder.castView(view, R.id.oauth_sign_in_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.confirm_oauth_sign_in, "field 'confirmOAuth'");
    target.confirmOAuth = finder.castView(view, R.id.confirm_oauth_sign_in, "field 'confirmOAuth'");
    view = finder.findRequiredView(source, R.id.cancel_oauth_sign_in, "field 'cancelSignIn'");
    target.cancelSignIn = finder.castView(view, R.id.cancel_oauth_sign_in, "field 'cancelSignIn'");
    view = finder.findRequiredView(source, R.id.oauth_sign_in_name_tips, "field 'signInTips'");
    target.signInTips = finder.castView(view, R.id.oauth_sign_in_name_tips, "field 'signInTips'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so no view of the old hierarchy stays referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.cancel = null;
    target.name = null;
    target.info = null;
    target.confirmOAuth = null;
    target.cancelSignIn = null;
    target.signInTips = null;
  }
}
