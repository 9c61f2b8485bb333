/*
 * Callbacks a PullRefreshLayout fires when a refresh or load-more starts.
 */
package cn.telvano.guide.redcloudsystem.libraries.pullrefresh;

public interface OnPullRefreshListener {
  void onRefresh();

  void onLoadMore();
}
