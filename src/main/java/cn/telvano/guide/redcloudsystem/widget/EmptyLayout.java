package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Page-state cover laid over a list or page: network error, loading, no data, hidden, or the
 * blank idle state of a search screen. setErrorType picks the state and its default message;
 * setErrorMessage replaces the message afterwards. Until the first setErrorType it is blank.
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    /** Search screens with no keyword: a blank cover, no icon and no message. */
    public static final int SEARCH_IDLE = 7;

    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView messageView;
    private int errorType = SEARCH_IDLE;
    private View.OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.empty_layout_view, this, true);
        imageView = (ImageView) findViewById(R.id.empty_layout_image);
        progressBar = (ProgressBar) findViewById(R.id.empty_layout_progress);
        messageView = (TextView) findViewById(R.id.empty_layout_message);
        // The cover hides what lies under it, so it gets the page background unless the layout
        // gives one.
        if (getBackground() == null) {
            setBackgroundResource(R.color.background_color);
        }
        // Clickable also keeps touches from reaching the views under the cover.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutClickListener != null && isEnabled()
                        && (errorType == NETWORK_ERROR || errorType == NODATA)) {
                    layoutClickListener.onClick(EmptyLayout.this);
                }
            }
        });
    }

    /**
     * 1 network error, 2 loading, 3 no data, 4 hidden (GONE), 7 search idle. Each state shows
     * its default message until setErrorMessage replaces it.
     */
    public void setErrorType(int type) {
        errorType = type;
        if (type == HIDE_LAYOUT) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                showImage(R.mipmap.failure);
                progressBar.setVisibility(View.GONE);
                setErrorMessage(getContext().getString(R.string.error_view_load_error_click_to_refresh));
                break;
            case NETWORK_LOADING:
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                setErrorMessage(getContext().getString(R.string.error_view_loading));
                break;
            case NODATA:
                showImage(R.mipmap.page_icon_empty);
                progressBar.setVisibility(View.GONE);
                setErrorMessage(getContext().getString(R.string.no_data));
                break;
            default:
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                setErrorMessage(null);
                break;
        }
    }

    public void setErrorMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * The listener gets taps on the cover in the network-error and no-data states (to retry),
     * while the layout is enabled.
     */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }

    private void showImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
    }
}
