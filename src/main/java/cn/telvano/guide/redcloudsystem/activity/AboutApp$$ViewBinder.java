/*
 * Connects an AboutApp screen's view fields to the views in its layout, and disconnects them
 * again. bind looks up each of the five views by id through the finder, casts it and stores it on
 * the target. A missing view makes the lookup fail. unbind clears the same five fields so the
 * screen no longer holds the views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class AboutApp$$ViewBinder<T extends AboutApp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label passed with each lookup names the field in the message raised when that view is
    // missing.
    view = finder.findRequiredView(source, 2131296837, "field 'cancel'");
    target.cancel = finder.castView(view, 2131296837, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.icon_has_new, "field 'hasNew'");
    target.hasNew = finder.castView(view, R.id.icon_has_new, "field 'hasNew'");
    view = finder.findRequiredView(source, R.id.version_history, "field 'verHistory'");
    target.verHistory = finder.castView(view, R.id.version_history, "field 'verHistory'");
    view = finder.findRequiredView(source, R.id.rl_update_version, "field 'updateVersion'");
    target.updateVersion = finder.castView(view, R.id.rl_update_version, "field 'updateVersion'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.versionName = null;
    target.hasNew = null;
    target.verHistory = null;
    target.updateVersion = null;
  }
}
