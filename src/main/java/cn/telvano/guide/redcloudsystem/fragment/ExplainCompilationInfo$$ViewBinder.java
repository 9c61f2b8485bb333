/*
 * Binds ExplainCompilationInfo's fourteen annotated views from a view hierarchy and clears them in
 * unbind. bind fills the fields in a fixed sequence: first the toolbar, title and back image; then
 * the four remark text views; then the six caption views; and last the empty-state layout. The
 * fragment reuses the same four remark views for both data types and switches only the captions,
 * so all of them must exist in whichever layout is bound.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class ExplainCompilationInfo$$ViewBinder<T extends ExplainCompilationInfo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view variable is reused for every lookup; each findRequiredView throws if its id is
        // missing, and castView converts the view to the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_compilation_info, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar_compilation_info, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txt_compilation_info, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txt_compilation_info, "field 'mTxtTitle'");
        view = finder.findRequiredView(source, R.id.img_back_to_staffestab, "field 'mImgBack'");
        target.mImgBack = finder.castView(view, R.id.img_back_to_staffestab, "field 'mImgBack'");
        // These four text views receive the remark strings for both types. The last one, the
        // total, always gets the employee remarks.
        view = finder.findRequiredView(source, R.id.txt_explain_administrative_compilation_info, "field 'mTxtExplainAdministrativeCompilationInfo'");
        target.mTxtExplainAdministrativeCompilationInfo = finder.castView(view, R.id.txt_explain_administrative_compilation_info, "field 'mTxtExplainAdministrativeCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_explain_logistics_compilation_info, "field 'mTxtExplainLogisticsCompilationInfo'");
        target.mTxtExplainLogisticsCompilationInfo = finder.castView(view, R.id.txt_explain_logistics_compilation_info, "field 'mTxtExplainLogisticsCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_explain_else_compilation_info, "field 'mTxtExplainElseCompilationInfo'");
        target.mTxtExplainElseCompilationInfo = finder.castView(view, R.id.txt_explain_else_compilation_info, "field 'mTxtExplainElseCompilationInfo'");
        view = finder.findRequiredView(source, R.id.txt_explain_totel_compilation_info, "field 'mTxtExplainTotelCompilationInfo'");
        target.mTxtExplainTotelCompilationInfo = finder.castView(view, R.id.txt_explain_totel_compilation_info, "field 'mTxtExplainTotelCompilationInfo'");
        // The six caption views come in pairs, and the fragment shows one view of each pair. The
        // administrative, logistics and other captions are for type "1", and full funding, balance
        // allocation and self-financed are for type "2".
        view = finder.findRequiredView(source, R.id.txt_explain_administrative_compilation_info_title, "field 'mTxtAdministrativeCompilationTitle'");
        target.mTxtAdministrativeCompilationTitle = finder.castView(view, R.id.txt_explain_administrative_compilation_info_title, "field 'mTxtAdministrativeCompilationTitle'");
        view = finder.findRequiredView(source, R.id.txt_num_full_funding_compilation_info_title, "field 'mTxtFullFundingCompilationTitle'");
        target.mTxtFullFundingCompilationTitle = finder.castView(view, R.id.txt_num_full_funding_compilation_info_title, "field 'mTxtFullFundingCompilationTitle'");
        view = finder.findRequiredView(source, R.id.txt_explain_logistics_compilation_info_title, "field 'mTxtLogisticsCompilation'");
        target.mTxtLogisticsCompilation = finder.castView(view, R.id.txt_explain_logistics_compilation_info_title, "field 'mTxtLogisticsCompilation'");
        view = finder.findRequiredView(source, R.id.txt_num_balance_allocation_compilation_info_title, "field 'mTxtBalanceAllocation'");
        target.mTxtBalanceAllocation = finder.castView(view, R.id.txt_num_balance_allocation_compilation_info_title, "field 'mTxtBalanceAllocation'");
        view = finder.findRequiredView(source, R.id.txt_explain_else_compilation_info_title, "field 'mTxtElseCompilation'");
        target.mTxtElseCompilation = finder.castView(view, R.id.txt_explain_else_compilation_info_title, "field 'mTxtElseCompilation'");
        view = finder.findRequiredView(source, R.id.txt_num_self_financed_compilation_info_title, "field 'mTxtSelfFinanced'");
        target.mTxtSelfFinanced = finder.castView(view, R.id.txt_num_self_financed_compilation_info_title, "field 'mTxtSelfFinanced'");
        // The empty layout overlays loading, no-data and error states, and its tap listener
        // retries the load.
        view = finder.findRequiredView(source, R.id.empty_explain_compilation_info, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_explain_compilation_info, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the fragment holds no view references after
        // unbinding.
        target.toolbar = null;
        target.mTxtTitle = null;
        target.mImgBack = null;
        target.mTxtExplainAdministrativeCompilationInfo = null;
        target.mTxtExplainLogisticsCompilationInfo = null;
        target.mTxtExplainElseCompilationInfo = null;
        target.mTxtExplainTotelCompilationInfo = null;
        target.mTxtAdministrativeCompilationTitle = null;
        target.mTxtFullFundingCompilationTitle = null;
        target.mTxtLogisticsCompilation = null;
        target.mTxtBalanceAllocation = null;
        target.mTxtElseCompilation = null;
        target.mTxtSelfFinanced = null;
        target.emptyLayout = null;
    }
}
