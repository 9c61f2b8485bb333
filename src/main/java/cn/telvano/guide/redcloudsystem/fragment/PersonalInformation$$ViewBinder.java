/*
 * Binds PersonalInformation's annotated fields (account text, back image, toolbar and title text)
 * to views of its layout, failing with the field description when a required id is absent. unbind
 * sets the same four fields back to null.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class PersonalInformation$$ViewBinder<T extends PersonalInformation> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup casts the view it finds to the field's declared type, e.g. Toolbar for toolbar and
   * ImageView for the back image.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTxtAccount = finder.castView((View) finder.findRequiredView(source, R.id.txt_get_username, "field 'mTxtAccount'"), R.id.txt_get_username, "field 'mTxtAccount'");
    target.mImgBackHome = finder.castView((View) finder.findRequiredView(source, R.id.img_back_to_home, "field 'mImgBackHome'"), R.id.img_back_to_home, "field 'mImgBackHome'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mTxtPersonalInfo = finder.castView((View) finder.findRequiredView(source, R.id.txt_personal_information, "field 'mTxtPersonalInfo'"), R.id.txt_personal_information, "field 'mTxtPersonalInfo'");
  }

  @Override public void unbind(T target) {
    target.mTxtAccount = null;
    target.mImgBackHome = null;
    target.toolbar = null;
    target.mTxtPersonalInfo = null;
  }
}
