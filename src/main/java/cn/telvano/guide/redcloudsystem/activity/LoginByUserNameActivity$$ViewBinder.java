/*
 * Binds the username-login screen's views. bind looks up each of the eleven view ids in source
 * through the finder, casts the view and writes it straight into the matching field of the target
 * activity. unbind sets those same fields back to null. Each lookup passes a "field 'name'"
 * description that the finder uses in its failure report when the id is absent from the layout.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class LoginByUserNameActivity$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.LoginByUserNameActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.ivCode, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.ivClearUsername, "field 'ivClearUsername'");
    target.ivClearUsername = finder.castView(view, R.id.ivClearUsername, "field 'ivClearUsername'");
    view = finder.findRequiredView(source, R.id.ivClearPassword, "field 'ivClearPassword'");
    target.ivClearPassword = finder.castView(view, R.id.ivClearPassword, "field 'ivClearPassword'");
    view = finder.findRequiredView(source, R.id.ivClearCode, "field 'ivClearCode'");
    target.ivClearCode = finder.castView(view, R.id.ivClearCode, "field 'ivClearCode'");
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.ivCode = null;
    target.ivClearUsername = null;
    target.ivClearPassword = null;
    target.ivClearCode = null;
    target.etUserName = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnLogin = null;
    target.tvTip = null;
  }
}
