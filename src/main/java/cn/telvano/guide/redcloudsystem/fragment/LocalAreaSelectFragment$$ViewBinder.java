/*
 * Binds the fragment's required ListView from the view tree into its lv field, and clears that
 * field on unbind so the fragment holds no view reference afterwards.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;

public class LocalAreaSelectFragment$$ViewBinder<T extends LocalAreaSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
  }
}
