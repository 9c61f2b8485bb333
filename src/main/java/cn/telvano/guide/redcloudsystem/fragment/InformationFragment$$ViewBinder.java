/*
 * Binds the grid, title, loading overlay, web view and pull-to-refresh layout of an
 * InformationFragment to their layout ids through ButterKnife. The quoted descriptions name the
 * target field, which differs from the id in two cases: gridViewItem feeds gridView and
 * loadingLayout feeds emptyLayout. Every lookup is required, so a missing or mistyped view throws
 * during bind.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.libraries.pullrefresh.PullRefreshLayout;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.SupportGridView;
import cn.telvano.guide.redcloudsystem.widget.X5WebView;

@SuppressWarnings("unchecked")
public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.gridViewItem
    view = finder.findRequiredView(source, R.id.gridViewItem, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridViewItem, "field 'gridView'");
    // R.id.tvTitle
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // R.id.loadingLayout
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.loadingLayout, "field 'emptyLayout'");
    // R.id.webViewRecommend
    view = finder.findRequiredView(source, R.id.webViewRecommend, "field 'webViewRecommend'");
    target.webViewRecommend = finder.castView(view, R.id.webViewRecommend, "field 'webViewRecommend'");
    // R.id.refreshLayout
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.tvTitle = null;
    target.emptyLayout = null;
    target.webViewRecommend = null;
    target.refreshLayout = null;
  }
}
