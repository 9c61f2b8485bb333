/*
 * Binds the title text view, tab strip and view pager of an InformationFieldFragment to their
 * layout ids through ButterKnife, and clears them again on unbind. Each lookup is required, so
 * ButterKnife throws during bind if an id is absent or its view cannot be cast, naming the quoted
 * field.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.libraries.SmartTabLayout;

@SuppressWarnings("unchecked")
public class InformationFieldFragment$$ViewBinder<T extends InformationFieldFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.tvTitle
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // R.id.tab
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    // R.id.vp
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tab = null;
    target.vp = null;
  }
}
