/*
 * Binds and releases the five view fields of SystemNoticeFragment: the notice list, back image,
 * toolbar heading text, toolbar and empty layout.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class SystemNoticeFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.SystemNoticeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted field description if its id is missing from
     * source, so all five ids must exist in the inflated layout with compatible view types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyNotice = finder.castView((View) finder.findRequiredView(source, R.id.recy_notice, "field 'mRecyNotice'"), R.id.recy_notice, "field 'mRecyNotice'");
        target.mImgBack = finder.castView((View) finder.findRequiredView(source, R.id.img_back_to_owner, "field 'mImgBack'"), R.id.img_back_to_owner, "field 'mImgBack'");
        target.mTxtToolBarNotice = finder.castView((View) finder.findRequiredView(source, R.id.txt_toolbar_notice, "field 'mTxtToolBarNotice'"), R.id.txt_toolbar_notice, "field 'mTxtToolBarNotice'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_notice, "field 'emptyLayout'"), R.id.empty_notice, "field 'emptyLayout'");
    }
    /**
     * Clears the same five fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.mRecyNotice = null;
        target.mImgBack = null;
        target.mTxtToolBarNotice = null;
        target.toolbar = null;
        target.emptyLayout = null;
    }
}
