/*
 * Draws a pull-to-refresh header from one of three states held in refreshStatus. setRefreshStatus
 * redraws the arrow, spinner and label together from the new state.
 */
package cn.telvano.guide.redcloudsystem.libraries.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Header shown above the pulled-down content: an arrow and "pull down" label while pulling, the
 * arrow turned up once a release would refresh, and a spinner while refreshing.
 */
public class RefreshHeaderView extends FrameLayout {

    private ImageView arrow;
    private ProgressBar progressBar;
    private TextView label;
    /**
     * The views keep whatever the inflated layout shows until the state first changes, because an
     * early setRefreshStatus(PULL_DOWN_REFRESH) equals this value and is skipped.
     */
    private PullDownRefreshStatus refreshStatus = PullDownRefreshStatus.PULL_DOWN_REFRESH;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.refresh_header_view, this, true);
        arrow = (ImageView) findViewById(R.id.refresh_header_arrow);
        progressBar = (ProgressBar) findViewById(R.id.refresh_header_progress);
        label = (TextView) findViewById(R.id.refresh_header_label);
    }

    public PullDownRefreshStatus getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(PullDownRefreshStatus status) {
        // An unchanged state returns here, so repeated calls with the same status leave the views
        // untouched.
        if (status == refreshStatus) return;
        refreshStatus = status;
        boolean refreshing = status == PullDownRefreshStatus.REFRESHING;
        arrow.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // Only RELEASE_REFRESH turns the arrow up; REFRESHING hides it and resets it to 0, so the
        // next pull starts with it pointing down.
        arrow.setRotation(status == PullDownRefreshStatus.RELEASE_REFRESH ? 180f : 0f);
        if (status == PullDownRefreshStatus.PULL_DOWN_REFRESH) {
            label.setText(R.string.pull_down_refresh);
        } else if (status == PullDownRefreshStatus.RELEASE_REFRESH) {
            label.setText(R.string.release_to_refresh);
        } else {
            label.setText(R.string.refreshing);
        }
    }

    public enum PullDownRefreshStatus {
        PULL_DOWN_REFRESH,
        RELEASE_REFRESH,
        REFRESHING
    }
}
