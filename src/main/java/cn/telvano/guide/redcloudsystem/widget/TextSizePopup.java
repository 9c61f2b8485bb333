/*
 * Shows a bottom popup with a rating bar that picks one of four text-size levels, 0 to 3, for a
 * WebView. While the popup is open, an anchor view is faded in behind it and faded out again on
 * dismiss. The constructor restores the saved level under the key "textsize" (default 1). Each new
 * rating either calls the page's own changeFont script, for the "LawAndRegulation" page type, or
 * sets the WebView's native text size, and then saves the level. show places the popup at the
 * bottom of the activity, and onTouch closes it when a touch is released above the panel.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class TextSizePopup implements View.OnClickListener, View.OnTouchListener {

	private PopupWindow popupWindow;
	private Activity activity;
	private TextRatingBar ratingBar;
	private View contentView;

    /**
     * The anchor fade-in runs here rather than in show, so the popup should be built just before
     * it is shown.
     */
    public TextSizePopup(Activity activity, final WebView webView, final View anchor, final String pageType) {
		LayoutInflater minflater = LayoutInflater.from(activity);
		this.activity = activity;
		contentView = minflater.inflate(R.layout.layout_popwindow, null);

		// Full width, height fitted to content; the focusable flag lets the popup receive touches
		// and key events.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.dialog_style);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cccccc")));
		contentView.setOnTouchListener(this);
		ratingBar = (TextRatingBar) contentView.findViewById(R.id.bar);
		// 加載緩存的字體大小等級
		ratingBar.setRating(BaseApplication.getInt("textsize", 1));
		ratingBar.setOnRatingListener(new TextRatingBar.OnRatingListener() {

			@Override
			public void onRating(int ratingCount) {
                // For this page type the page's own script resizes the text; rating 2, for
                // example, loads "javascript:changeFont(2)".
                if ("LawAndRegulation".equals(pageType)) { // 法律法规,通过js调用html5
                    switch (ratingCount) {
                        case 0:
                            webView.loadUrl("javascript:changeFont(0)");
                            break;
                        case 1:
                            webView.loadUrl("javascript:changeFont(1)");
                            break;
                        case 2:
                            webView.loadUrl("javascript:changeFont(2)");
                            break;
                        case 3:
                            webView.loadUrl("javascript:changeFont(3)");
                            break;
                        default:
                            break;
                    }
                } else { // 原生改变字体大小
                    // Levels map in order to SMALLER, NORMAL, LARGER and LARGEST, so the default
                    // level 1 means NORMAL.
                    switch (ratingCount) {
                        case 0:
                            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                            break;
                        case 1:
                            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                            break;
                        case 2:
                            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                            break;
                        case 3:
                            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                            break;

                        // A level outside 0 to 3 changes nothing, yet it is still saved below.
                        default:
                            break;
                    }
                }
                // 保存到缓存
                BaseApplication.putInt("textsize", ratingCount);
			}
		});

		// 淡入淡出动画
		AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
		fadeAnimation.setDuration(500);
		anchor.startAnimation(fadeAnimation);
		anchor.setVisibility(View.VISIBLE);

		// 添加pop窗口关闭事件，关闭时隐藏并淡出背景
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Hidden first, then faded from full opacity to none.
				anchor.setVisibility(View.GONE);
				// 淡入淡出动画
				AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);
				fadeAnimation.setDuration(500);
				anchor.startAnimation(fadeAnimation);
			}
		});
	}

	public void show() {
		// The first child of the content root is only the parent view that the popup is shown
		// over.
		ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
		View topLevelLayout = container.getChildAt(0);
		popupWindow.showAtLocation(topLevelLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 点击外部关闭
		int bottom = contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < bottom) {
				popupWindow.dismiss();
			}
		}
		// Every touch on the content view is consumed, including those that do not dismiss.
		return true;
	}

}
