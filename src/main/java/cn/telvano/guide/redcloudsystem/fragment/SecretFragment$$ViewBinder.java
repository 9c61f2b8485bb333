/*
 * Binds SecretFragment's message text, back image, second image and toolbar title into its fields.
 * Each id is looked up in the source, the call fails with the quoted field description if a view
 * is missing, and each view is cast to its field's type. unbind resets all four fields to null, so
 * the fragment no longer holds references to the views.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class SecretFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.SecretFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTxtSecretRetering = finder.castView((View) finder.findRequiredView(source, R.id.txt_secret_retering, "field 'mTxtSecretRetering'"), R.id.txt_secret_retering, "field 'mTxtSecretRetering'");
        target.mImgBack = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'"), R.id.img_back, "field 'mImgBack'");
        target.mImgSecret = finder.castView((View) finder.findRequiredView(source, R.id.img_secret_entering, "field 'mImgSecret'"), R.id.img_secret_entering, "field 'mImgSecret'");
        target.mTxtTollbarSecretRetering = finder.castView((View) finder.findRequiredView(source, R.id.txt_toolbar_secret_entering, "field 'mTxtTollbarSecretRetering'"), R.id.txt_toolbar_secret_entering, "field 'mTxtTollbarSecretRetering'");
    }

    @Override
    public void unbind(T target) {
        target.mTxtSecretRetering = null;
        target.mImgBack = null;
        target.mImgSecret = null;
        target.mTxtTollbarSecretRetering = null;
    }
}
