/*
 * Binds EnteringFragment's four annotated views from a view hierarchy and clears them again. bind
 * runs one lookup-then-cast pair per field, and unbind nulls the same four fields.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class EnteringFragment$$ViewBinder<T extends EnteringFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_secret_retering, "field 'mTxtSecretRetering'");
        target.mTxtSecretRetering = finder.castView(view, R.id.txt_secret_retering, "field 'mTxtSecretRetering'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
        target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
        view = finder.findRequiredView(source, R.id.img_secret_entering, "field 'mImgEntering'");
        target.mImgEntering = finder.castView(view, R.id.img_secret_entering, "field 'mImgEntering'");
        view = finder.findRequiredView(source, R.id.txt_toolbar_secret_entering, "field 'mTxtTollbarSecretRetering'");
        target.mTxtTollbarSecretRetering = finder.castView(view, R.id.txt_toolbar_secret_entering, "field 'mTxtTollbarSecretRetering'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the views once they are no longer
        // bound.
        target.mTxtSecretRetering = null;
        target.mImgBack = null;
        target.mImgEntering = null;
        target.mTxtTollbarSecretRetering = null;
    }
}
