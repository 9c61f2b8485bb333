/*
 * Connects IDAuthResultActivity's four view fields to the views in its inflated layout and clears
 * them again. Each lookup is required, so a missing id fails during bind with the quoted field
 * name.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class IDAuthResultActivity$$ViewBinder<T extends IDAuthResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.btnAuthAgain, "field 'btnAuthAgain'");
    target.btnAuthAgain = finder.castView(view, R.id.btnAuthAgain, "field 'btnAuthAgain'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after unbind lets the views be released with the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrg = null;
    target.btnAuthAgain = null;
  }
}
