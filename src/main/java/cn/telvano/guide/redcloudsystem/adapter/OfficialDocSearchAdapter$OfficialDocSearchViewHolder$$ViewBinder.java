/*
 * Fills the five view fields of an official-document search row holder by finding each view by id
 * in the row layout and casting it to the field's type, and sets them back to null on unbind.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class OfficialDocSearchAdapter$OfficialDocSearchViewHolder$$ViewBinder<T extends OfficialDocSearchAdapter.OfficialDocSearchViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, with the quoted field
   * name in the message, so a layout lacking any of these views fails here rather than later.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_document, "field 'openDocu'");
    target.openDocu = finder.castView(view, R.id.open_document, "field 'openDocu'");
    view = finder.findRequiredView(source, R.id.official_doc_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.official_doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.official_doc_identifier, "field 'docId'");
    target.docId = finder.castView(view, R.id.official_doc_identifier, "field 'docId'");
    view = finder.findRequiredView(source, R.id.progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.official_doc_remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.official_doc_remarks, "field 'remarks'");
  }

  public void unbind(T target) {
    target.openDocu = null;
    target.docName = null;
    target.docId = null;
    target.tvProgress = null;
    target.remarks = null;
  }
}
