/*
 * Binds the shared-area list, the prompt container and its prompt text into
 * ShareAreaSelectFragment. Each id is looked up in the source view, and the call fails with the
 * field description if one is missing. unbind nulls all three fields, so the fragment drops its
 * view references.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ShareAreaSelectFragment$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.fragment.ShareAreaSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.shareAreaList = finder.castView((View) finder.findRequiredView(source, R.id.lv_area_share, "field 'shareAreaList'"), R.id.lv_area_share, "field 'shareAreaList'");
        target.rlSharePromptArea = finder.castView((View) finder.findRequiredView(source, R.id.rl_share_area_prompt, "field 'rlSharePromptArea'"), R.id.rl_share_area_prompt, "field 'rlSharePromptArea'");
        target.sharePrompt = finder.castView((View) finder.findRequiredView(source, R.id.share_area_prompt, "field 'sharePrompt'"), R.id.share_area_prompt, "field 'sharePrompt'");
    }

    @Override
    public void unbind(T target) {
        target.shareAreaList = null;
        target.rlSharePromptArea = null;
        target.sharePrompt = null;
    }
}
