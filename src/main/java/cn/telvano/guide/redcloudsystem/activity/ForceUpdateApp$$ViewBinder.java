/*
 * Connects the six view fields of the force-update screen to the views in the layout found through
 * `source`, and clears those fields again on unbind. For each ID, `bind` calls `findRequiredView`,
 * which requires the view to be present. It then calls `castView` to give the view the field's
 * declared type. The quoted text passed with each ID names the field that the lookup is for.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ForceUpdateApp$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.ForceUpdateApp> implements ButterKnife.ViewBinder<T> {
  /**
   * The `target` fields are assigned in layout-ID order. After this method returns, every one of
   * the six fields is non-null, so `initView` in the activity can use them without checks.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.force_update_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.force_update_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.app_update_description, "field 'updateDescription'");
    target.updateDescription = finder.castView(view, R.id.app_update_description, "field 'updateDescription'");
    view = finder.findRequiredView(source, R.id.download_prompt, "field 'downloadPrompt'");
    target.downloadPrompt = finder.castView(view, R.id.download_prompt, "field 'downloadPrompt'");
    view = finder.findRequiredView(source, R.id.download_app_version, "field 'downloadingAppVersion'");
    target.downloadingAppVersion = finder.castView(view, R.id.download_app_version, "field 'downloadingAppVersion'");
    view = finder.findRequiredView(source, R.id.tv_force_update, "field 'forceUpdate'");
    target.forceUpdate = finder.castView(view, R.id.tv_force_update, "field 'forceUpdate'");
  }

  /**
   * This clears exactly the fields that `bind` set. The download handler in `ForceUpdateApp`
   * checks `downloadPrompt` and `progressBar` for null so that a late message does not touch a
   * cleared view.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.appVersion = null;
    target.updateDescription = null;
    target.downloadPrompt = null;
    target.downloadingAppVersion = null;
    target.forceUpdate = null;
  }
}
