/*
 * Binds the fragment's view fields to views in an inflated layout, and clears them again. bind
 * looks up each required id through the Finder, casts the view to the field's type and assigns it.
 * unbind nulls the same eleven fields. bind must run before the fragment reads any of these
 * fields, and every id must be present in the layout, since each lookup is a required one.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class NewRelaOfficialDocFragment$$ViewBinder<T extends NewRelaOfficialDocFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, because each found view is cast and stored at
        // once. The quoted field name is only the description Butter Knife puts in the error it
        // raises when an id is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.recy_rela_official_doc, "field 'mRecy'");
        target.mRecy = finder.castView(view, R.id.recy_rela_official_doc, "field 'mRecy'");
        view = finder.findRequiredView(source, R.id.is_from_three_def, "field 'isFromThreeDef'");
        target.isFromThreeDef = finder.castView(view, R.id.is_from_three_def, "field 'isFromThreeDef'");
        view = finder.findRequiredView(source, R.id.is_from_history, "field 'isFromHistory'");
        target.isFromHistory = finder.castView(view, R.id.is_from_history, "field 'isFromHistory'");
        view = finder.findRequiredView(source, R.id.txt_name_approval, "field 'mTxtNameApproval'");
        target.mTxtNameApproval = finder.castView(view, R.id.txt_name_approval, "field 'mTxtNameApproval'");
        view = finder.findRequiredView(source, R.id.txt_num_apprpval, "field 'mTxtNumApprpval'");
        target.mTxtNumApprpval = finder.castView(view, R.id.txt_num_apprpval, "field 'mTxtNumApprpval'");
        view = finder.findRequiredView(source, R.id.txt_date_apprpval, "field 'mTxtDateApprpval'");
        target.mTxtDateApprpval = finder.castView(view, R.id.txt_date_apprpval, "field 'mTxtDateApprpval'");
        view = finder.findRequiredView(source, R.id.txt_department_dispatch, "field 'mTxtDepartmentDispatch'");
        target.mTxtDepartmentDispatch = finder.castView(view, R.id.txt_department_dispatch, "field 'mTxtDepartmentDispatch'");
        view = finder.findRequiredView(source, R.id.txt_official_doc, "field 'mTxtFfficialDoc'");
        target.mTxtFfficialDoc = finder.castView(view, R.id.txt_official_doc, "field 'mTxtFfficialDoc'");
        view = finder.findRequiredView(source, R.id.txt_abstract, "field 'mTxtAbstract'");
        target.mTxtAbstract = finder.castView(view, R.id.txt_abstract, "field 'mTxtAbstract'");
        view = finder.findRequiredView(source, R.id.load_assist_progressbar, "field 'numberProgressBar'");
        target.numberProgressBar = finder.castView(view, R.id.load_assist_progressbar, "field 'numberProgressBar'");
        view = finder.findRequiredView(source, R.id.empty_rela_official_doc, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_rela_official_doc, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping each reference lets the destroyed view hierarchy be collected. Any code that
        // reads these fields after unbind sees null.
        target.mRecy = null;
        target.isFromThreeDef = null;
        target.isFromHistory = null;
        target.mTxtNameApproval = null;
        target.mTxtNumApprpval = null;
        target.mTxtDateApprpval = null;
        target.mTxtDepartmentDispatch = null;
        target.mTxtFfficialDoc = null;
        target.mTxtAbstract = null;
        target.numberProgressBar = null;
        target.emptyLayout = null;
    }
}
