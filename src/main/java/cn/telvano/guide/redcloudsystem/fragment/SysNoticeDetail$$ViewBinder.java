/*
 * Binds and releases the nine view fields of SysNoticeDetail. bind resolves each layout id against
 * source through the Finder and assigns the cast view to the matching field of target. unbind
 * clears the same nine fields, so the fragment drops its view references once the binding ends.
 * Both methods touch the same fields, so they must be kept in step when a field is added or
 * removed.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class SysNoticeDetail$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.SysNoticeDetail> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView fails with the quoted field description when the id is
     * absent from source, and castView converts the found View to the field's declared type. A
     * layout change that drops or retypes one of these ids therefore breaks binding at runtime.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_detail, "field 'emptyLayout'"), R.id.empty_detail, "field 'emptyLayout'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_detail, "field 'toolbar'"), R.id.toolbar_detail, "field 'toolbar'");
        target.mTxtToolBarDetail = finder.castView((View) finder.findRequiredView(source, R.id.txt_toolbar_detail, "field 'mTxtToolBarDetail'"), R.id.txt_toolbar_detail, "field 'mTxtToolBarDetail'");
        target.mTxtDetailTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_detail_title, "field 'mTxtDetailTitle'"), R.id.txt_notice_detail_title, "field 'mTxtDetailTitle'");
        target.mTxtDetailTime = finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_detail_time, "field 'mTxtDetailTime'"), R.id.txt_notice_detail_time, "field 'mTxtDetailTime'");
        target.mTxtDetailContent = finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_detail_content, "field 'mTxtDetailContent'"), R.id.txt_notice_detail_content, "field 'mTxtDetailContent'");
        target.mImgBackNotice = finder.castView((View) finder.findRequiredView(source, R.id.img_back_to_notice, "field 'mImgBackNotice'"), R.id.img_back_to_notice, "field 'mImgBackNotice'");
        target.mLlAddressor = finder.castView((View) finder.findRequiredView(source, R.id.ll_notice_detail_addressor, "field 'mLlAddressor'"), R.id.ll_notice_detail_addressor, "field 'mLlAddressor'");
        target.mTxtAddressor = finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_detail_addressor, "field 'mTxtAddressor'"), R.id.txt_notice_detail_addressor, "field 'mTxtAddressor'");
    }
    /**
     * Nulls every field set in bind; after this the fragment's view fields must not be used.
     */
    @Override
    public void unbind(T target) {
        target.emptyLayout = null;
        target.toolbar = null;
        target.mTxtToolBarDetail = null;
        target.mTxtDetailTitle = null;
        target.mTxtDetailTime = null;
        target.mTxtDetailContent = null;
        target.mImgBackNotice = null;
        target.mLlAddressor = null;
        target.mTxtAddressor = null;
    }
}
