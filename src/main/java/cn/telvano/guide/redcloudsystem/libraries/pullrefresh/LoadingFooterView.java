/*
 * Footer shown below the content during a pull-up. It inflates its layout into itself and switches
 * between a plain prompt and a spinner with a loading label. Each setLoadStatus call stores the
 * status and redraws at once.
 */
package cn.telvano.guide.redcloudsystem.libraries.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

public class LoadingFooterView extends FrameLayout {

  private TextView loadLabel;
  private ProgressBar progressBar;

  /**
   * The constructor never calls updateView, so the spinner and label start out as the layout file
   * defines them until the first setLoadStatus.
   */
  private PullUpLoadStatus loadStatus = PullUpLoadStatus.PULL_UP_LOAD;

  public LoadingFooterView(Context context) {
    this(context, null);
  }

  public LoadingFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the inflated views become children of this FrameLayout and
    // findViewById can reach them.
    inflater.inflate(R.layout.layout_pull_up_loading, this, true);
    progressBar = (ProgressBar) findViewById(R.id.pb_loading);
    loadLabel = (TextView) findViewById(R.id.tv_load_label);
  }

  /**
   * Chooses the spinner visibility and label text from loadStatus; each of the two enum values has
   * a branch.
   */
  private void updateView() {
    if (loadStatus == PullUpLoadStatus.PULL_UP_LOAD) {
      progressBar.setVisibility(View.GONE);
      loadLabel.setText(this.getResources().getString(R.string.pull_up_load_more));
    } else if (loadStatus == PullUpLoadStatus.LOADING) {
      progressBar.setVisibility(View.VISIBLE);
      loadLabel.setText(this.getResources().getString(R.string.loading));
    }
  }

  public PullUpLoadStatus getLoadStatus() {
    return loadStatus;
  }

  public void setLoadStatus(PullUpLoadStatus loadStatus) {
    this.loadStatus = loadStatus;
    updateView();
  }

  public enum PullUpLoadStatus {
    PULL_UP_LOAD,
    LOADING
  }
}
