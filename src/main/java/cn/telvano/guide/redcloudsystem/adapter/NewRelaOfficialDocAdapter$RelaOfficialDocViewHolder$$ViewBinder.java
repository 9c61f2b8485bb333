/*
 * Fills the eight view fields of a related-document row holder from the row layout by resource id,
 * and nulls the same fields in unbind. Each field takes a findRequiredView lookup followed by
 * castView, so a missing id or a view of an unexpected type makes binding fail at once. The quoted
 * field name is what ButterKnife reports in that failure. checkDocument is cast to the holder's
 * LinearLayout field and the other seven to TextView.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class NewRelaOfficialDocAdapter$RelaOfficialDocViewHolder$$ViewBinder<T extends NewRelaOfficialDocAdapter.RelaOfficialDocViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rela_official_doc_category, "field 'categroyTitle'");
    target.categroyTitle = finder.castView(view, R.id.rela_official_doc_category, "field 'categroyTitle'");
    view = finder.findRequiredView(source, R.id.tv_rela_official_doc_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.tv_rela_official_doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.tv_rela_official_doc_number, "field 'docNum'");
    target.docNum = finder.castView(view, R.id.tv_rela_official_doc_number, "field 'docNum'");
    view = finder.findRequiredView(source, R.id.tv_rela_official_doc_date, "field 'docDate'");
    target.docDate = finder.castView(view, R.id.tv_rela_official_doc_date, "field 'docDate'");
    view = finder.findRequiredView(source, R.id.tv_rela_official_doc_org, "field 'docOrg'");
    target.docOrg = finder.castView(view, R.id.tv_rela_official_doc_org, "field 'docOrg'");
    view = finder.findRequiredView(source, R.id.checkDocument, "field 'checkDocument'");
    target.checkDocument = finder.castView(view, R.id.checkDocument, "field 'checkDocument'");
    view = finder.findRequiredView(source, R.id.progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_rela_official_doc_prompt, "field 'docPrompt'");
    target.docPrompt = finder.castView(view, R.id.tv_rela_official_doc_prompt, "field 'docPrompt'");
  }

  /**
   * Releases each of the eight bound views so the holder keeps no reference to the inflated row;
   * every field must be bound again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.categroyTitle = null;
    target.docName = null;
    target.docNum = null;
    target.docDate = null;
    target.docOrg = null;
    target.checkDocument = null;
    target.tvProgress = null;
    target.docPrompt = null;
  }
}
