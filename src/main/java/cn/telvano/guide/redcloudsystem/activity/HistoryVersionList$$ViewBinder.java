/*
 * Attaches the cancel icon, the version `ListView` and the `EmptyLayout` of the history screen to
 * their layout views through the finder, casting each one to its field type. `unbind` nulls the
 * same three fields. After `bind`, `initView` can register its listeners on all three views
 * without null checks.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class HistoryVersionList$$ViewBinder<T extends cn.telvano.guide.redcloudsystem.activity.HistoryVersionList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.history_version_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.history_version_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
