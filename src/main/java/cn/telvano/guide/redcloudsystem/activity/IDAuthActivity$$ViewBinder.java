/*
 * Connects the view fields of IDAuthActivity to the widgets in an inflated layout, and later
 * releases them. bind looks up each widget by its resource id through the supplied Finder and
 * casts it into the matching activity field. unbind sets the same fields back to null. Both
 * methods cover the same sixteen fields, so a field added to one must also be added to the other
 * and to the @Bind annotations in the activity.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class IDAuthActivity$$ViewBinder<T extends IDAuthActivity> implements ButterKnife.ViewBinder<T> {
    @Override

    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {

        // One local is reused for every lookup; each found view is stored in its field before the
        // next lookup overwrites it.
        View view;
        // A required lookup fails with the quoted description instead of leaving the field null,
        // so every id here must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tvCurrentAuth, "field 'tvCurrentAuth'");
        target.tvCurrentAuth = finder.castView(view, R.id.tvCurrentAuth, "field 'tvCurrentAuth'");

        view = finder.findRequiredView(source, R.id.etRealName, "field 'etRealName'");
        target.etRealName = finder.castView(view, R.id.etRealName, "field 'etRealName'");

        view = finder.findRequiredView(source, R.id.etOrg, "field 'etOrg'");
        target.etOrg = finder.castView(view, R.id.etOrg, "field 'etOrg'");

        view = finder.findRequiredView(source, R.id.ivClearRealName, "field 'ivClearRealName'");
        target.ivClearRealName = finder.castView(view, R.id.ivClearRealName, "field 'ivClearRealName'");

        view = finder.findRequiredView(source, R.id.ivClearOrgName, "field 'ivClearOrgName'");
        target.ivClearOrgName = finder.castView(view, R.id.ivClearOrgName, "field 'ivClearOrgName'");

        view = finder.findRequiredView(source, R.id.etAdminName, "field 'etAdminName'");
        target.etAdminName = finder.castView(view, R.id.etAdminName, "field 'etAdminName'");

        view = finder.findRequiredView(source, R.id.ivAdminNameClear, "field 'ivAdminNameClear'");
        target.ivAdminNameClear = finder.castView(view, R.id.ivAdminNameClear, "field 'ivAdminNameClear'");

        view = finder.findRequiredView(source, R.id.etAdminPhone, "field 'etAdminPhone'");
        target.etAdminPhone = finder.castView(view, R.id.etAdminPhone, "field 'etAdminPhone'");

        view = finder.findRequiredView(source, R.id.ivAdminPhoneClear, "field 'ivAdminPhoneClear'");
        target.ivAdminPhoneClear = finder.castView(view, R.id.ivAdminPhoneClear, "field 'ivAdminPhoneClear'");

        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");

        view = finder.findRequiredView(source, R.id.btnAuth, "field 'btnAuth'");
        target.btnAuth = finder.castView(view, R.id.btnAuth, "field 'btnAuth'");

        view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
        target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");

        // The llResult widget fills the field named ll2; the description text names the field, not
        // the id.
        view = finder.findRequiredView(source, R.id.llResult, "field 'll2'");
        target.ll2 = finder.castView(view, R.id.llResult, "field 'll2'");

        view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");

    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCurrentAuth = null;
        target.etRealName = null;
        target.etOrg = null;
        target.ivClearRealName = null;
        target.ivClearOrgName = null;
        target.etAdminName = null;
        target.ivAdminNameClear = null;
        target.etAdminPhone = null;
        target.ivAdminPhoneClear = null;
        target.btnNext = null;
        target.btnAuth = null;
        target.ll1 = null;
        target.ll2 = null;
        target.tvTips = null;

    }
}
