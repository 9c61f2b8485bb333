/*
 * Connects InformationPagerFragment's three view fields to its inflated layout for ButterKnife.
 * bind finds each required view by id in source and casts it to the field's type. The quoted field
 * name labels the error when a view is missing, so a layout lacking one fails during binding.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.libraries.pullrefresh.PullRefreshLayout;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

public class InformationPagerFragment$$ViewBinder<T extends InformationPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296675, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, 2131296675, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.webViewRecommend, "field 'webViewRecommend'");
    target.webViewRecommend = (X5WebView) finder.castView(view, R.id.webViewRecommend, "field 'webViewRecommend'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (PullRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears the same three fields so the fragment no longer references the released views.
   */
  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.webViewRecommend = null;
    target.refreshLayout = null;
  }
}
