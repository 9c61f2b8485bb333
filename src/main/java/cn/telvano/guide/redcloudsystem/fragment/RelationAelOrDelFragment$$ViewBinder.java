/*
 * Binds the six views of a RelationAelOrDelFragment from its layout. bind finds each required view
 * by id and casts it to its field type: four TextViews for the name and reference labels and
 * values, a LinearLayout for the data block and a RelativeLayout for the empty block. unbind sets
 * all six fields to null. The fragment's showData uses these fields, so it needs bind to have run
 * on the current layout.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class RelationAelOrDelFragment$$ViewBinder<T extends RelationAelOrDelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNameTag, "field 'tvNameTag'");
    target.tvNameTag = finder.<TextView>castView(view, R.id.tvNameTag, "field 'tvNameTag'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRefTag, "field 'tvRefTag'");
    target.tvRefTag = finder.<TextView>castView(view, R.id.tvRefTag, "field 'tvRefTag'");
    view = finder.findRequiredView(source, R.id.tvRef, "field 'tvRef'");
    target.tvRef = finder.<TextView>castView(view, R.id.tvRef, "field 'tvRef'");
    view = finder.findRequiredView(source, R.id.llData, "field 'llData'");
    target.llData = finder.<LinearLayout>castView(view, R.id.llData, "field 'llData'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.<RelativeLayout>castView(view, R.id.llNoData, "field 'llNoData'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no views from a discarded layout.
   */
  @Override public void unbind(T target) {
    target.tvNameTag = null;
    target.tvName = null;
    target.tvRefTag = null;
    target.tvRef = null;
    target.llData = null;
    target.llNoData = null;
  }
}
