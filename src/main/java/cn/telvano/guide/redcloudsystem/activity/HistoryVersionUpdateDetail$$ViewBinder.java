/*
 * Attaches the detail screen's cancel icon, title and description text views to their layout
 * views, casting each view to its field type. `unbind` then nulls those same three fields.
 * `initView` writes to the title and description only after `bind` has set them.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class HistoryVersionUpdateDetail$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.HistoryVersionUpdateDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.update_detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.update_detail, "field 'detail'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.title = null;
    target.detail = null;
  }
}
