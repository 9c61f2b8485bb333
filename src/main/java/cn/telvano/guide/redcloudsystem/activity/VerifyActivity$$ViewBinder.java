/*
 * Connects the ten view fields of a VerifyActivity to views in its layout, and clears them again
 * on unbind. bind looks up each id through the Finder with findRequiredView, which fails with the
 * quoted field description if the layout has no such view. castView then converts the view to the
 * field's declared type. VerifyActivity reads these fields in initView and initData, so they must
 * be bound before those run.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses only its own id, so the order of the pairs makes no difference; the quoted
   * description is used only in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tvDepartment, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.btnPass, "field 'btnPass'");
    target.btnPass = finder.castView(view, R.id.btnPass, "field 'btnPass'");
    view = finder.findRequiredView(source, R.id.btnRefuse, "field 'btnRefuse'");
    target.btnRefuse = finder.castView(view, R.id.btnRefuse, "field 'btnRefuse'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target stops holding its views; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvPhone = null;
    target.tvOrg = null;
    target.tvDepartment = null;
    target.btnPass = null;
    target.btnRefuse = null;
  }
}
