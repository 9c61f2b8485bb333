/*
 * Connects each view field of CheckPhoneActivity to the view with its layout id, and clears those
 * fields again. bind looks each id up through the finder, which throws when a required view is
 * missing, then casts it to the field's type; unbind nulls the same eleven fields.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class CheckPhoneActivity$$ViewBinder<T extends CheckPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. The quoted field names only appear in the error raised
   * when a lookup or cast fails. The one local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.check_code, "field 'checkCode'");
    target.checkCode = finder.castView(view, R.id.check_code, "field 'checkCode'");
    view = finder.findRequiredView(source, R.id.get_phone_check_code, "field 'getPhoneCheckCode'");
    target.getPhoneCheckCode = finder.castView(view, R.id.get_phone_check_code, "field 'getPhoneCheckCode'");
    view = finder.findRequiredView(source, R.id.tvVoiceCode, "field 'tvVoiceCode'");
    target.tvVoiceCode = finder.castView(view, R.id.tvVoiceCode, "field 'tvVoiceCode'");
    view = finder.findRequiredView(source, R.id.img_clear_phone_number, "field 'ivClearPhoneNum'");
    target.ivClearPhoneNum = finder.castView(view, R.id.img_clear_phone_number, "field 'ivClearPhoneNum'");
    view = finder.findRequiredView(source, R.id.ivClearCode, "field 'ivClearCode'");
    target.ivClearCode = finder.castView(view, R.id.ivClearCode, "field 'ivClearCode'");
    view = finder.findRequiredView(source, R.id.ivStep, "field 'ivStep'");
    target.ivStep = finder.castView(view, R.id.ivStep, "field 'ivStep'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity keeps no references into a view
   * hierarchy it no longer shows.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.phoneNumber = null;
    target.checkCode = null;
    target.getPhoneCheckCode = null;
    target.tvVoiceCode = null;
    target.ivClearPhoneNum = null;
    target.ivClearCode = null;
    target.ivStep = null;
    target.btnNext = null;
    target.tvTips = null;
  }
}
