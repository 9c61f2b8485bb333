/*
 * Binds the 13 views of VerifyResultActivity's layout to the activity's fields, and clears them
 * again. bind looks up each view id in source through the ButterKnife Finder, which fails if the
 * view is missing, then casts it into the matching field. unbind sets the same fields back to
 * null. The activity's view fields are usable only between a bind and the next unbind.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class VerifyResultActivity$$ViewBinder<T extends VerifyResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView uses the quoted description only in its error
   * message, and castView converts the view to the field's declared type. A view of the wrong
   * class in the layout therefore fails at binding time, not later at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, since each found view is stored in the
    // target before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tiDate, "field 'tiDate'");
    target.tiDate = finder.castView(view, R.id.tiDate, "field 'tiDate'");
    view = finder.findRequiredView(source, R.id.tiName, "field 'tiName'");
    target.tiName = finder.castView(view, R.id.tiName, "field 'tiName'");
    view = finder.findRequiredView(source, R.id.tiArea, "field 'tiArea'");
    target.tiArea = finder.castView(view, R.id.tiArea, "field 'tiArea'");
    view = finder.findRequiredView(source, R.id.tiPhone, "field 'tiPhone'");
    target.tiPhone = finder.castView(view, R.id.tiPhone, "field 'tiPhone'");
    view = finder.findRequiredView(source, R.id.tiOrg, "field 'tiOrg'");
    target.tiOrg = finder.castView(view, R.id.tiOrg, "field 'tiOrg'");
    view = finder.findRequiredView(source, R.id.tiDepartment, "field 'tiDepartment'");
    target.tiDepartment = finder.castView(view, R.id.tiDepartment, "field 'tiDepartment'");
    view = finder.findRequiredView(source, R.id.tiAccount, "field 'tiAccount'");
    target.tiAccount = finder.castView(view, R.id.tiAccount, "field 'tiAccount'");
    view = finder.findRequiredView(source, R.id.tiResult, "field 'tiResult'");
    target.tiResult = finder.castView(view, R.id.tiResult, "field 'tiResult'");
    view = finder.findRequiredView(source, R.id.tiVerifyName, "field 'tiVerifyName'");
    target.tiVerifyName = finder.castView(view, R.id.tiVerifyName, "field 'tiVerifyName'");
    view = finder.findRequiredView(source, R.id.tiVevifyDate, "field 'tiVevifyDate'");
    target.tiVevifyDate = finder.castView(view, R.id.tiVevifyDate, "field 'tiVevifyDate'");
    view = finder.findRequiredView(source, R.id.tiRemark, "field 'tiRemark'");
    target.tiRemark = finder.castView(view, R.id.tiRemark, "field 'tiRemark'");
  }
  /**
   * Only the references held by the activity are dropped. The views themselves are not changed,
   * and the same 13 fields are cleared that bind filled.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tiDate = null;
    target.tiName = null;
    target.tiArea = null;
    target.tiPhone = null;
    target.tiOrg = null;
    target.tiDepartment = null;
    target.tiAccount = null;
    target.tiResult = null;
    target.tiVerifyName = null;
    target.tiVevifyDate = null;
    target.tiRemark = null;
  }
}
