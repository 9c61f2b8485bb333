/*
 * Binds the registration screen's views to RegisterActivity fields through Butter Knife. bind
 * finds each view by id in the source, casts it to the field's declared type and stores it on the
 * target. unbind sets the same ten fields back to null. bind has to run before the activity reads
 * any of these fields, and fields added to one method must be mirrored in the other.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is absent from the layout, and the description string
    // names the field in that error. Two ids here are plain numbers rather than R.id constants.
    view = finder.findRequiredView(source, 2131296837, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131296837, "field 'ivBack'");
    view = finder.findRequiredView(source, 2131297780, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297780, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etArea, "field 'etArea'");
    target.etArea = finder.castView(view, R.id.etArea, "field 'etArea'");
    view = finder.findRequiredView(source, R.id.etOrg, "field 'etOrg'");
    target.etOrg = finder.castView(view, R.id.etOrg, "field 'etOrg'");
    view = finder.findRequiredView(source, R.id.etDepartment, "field 'etDepartment'");
    target.etDepartment = finder.castView(view, R.id.etDepartment, "field 'etDepartment'");
    view = finder.findRequiredView(source, R.id.rlArea, "field 'rlArea'");
    target.rlArea = finder.castView(view, R.id.rlArea, "field 'rlArea'");
    view = finder.findRequiredView(source, R.id.ivClearName, "field 'ivClearName'");
    target.ivClearName = finder.castView(view, R.id.ivClearName, "field 'ivClearName'");
    view = finder.findRequiredView(source, R.id.ivClearDepartment, "field 'ivClearDepartment'");
    target.ivClearDepartment = finder.castView(view, R.id.ivClearDepartment, "field 'ivClearDepartment'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity stops referencing the inflated views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btnOK = null;
    target.etName = null;
    target.etArea = null;
    target.etOrg = null;
    target.etDepartment = null;
    target.rlArea = null;
    target.ivClearName = null;
    target.ivClearDepartment = null;
  }
}
