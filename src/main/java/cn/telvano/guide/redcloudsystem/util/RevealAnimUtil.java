package cn.telvano.guide.redcloudsystem.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class RevealAnimUtil {

	public static int duration = 400;

	/**
	 * @param view
	 *            渐变视图。
	 * @param duration
	 *            动画时长，单位毫秒。
	 * @param callback
	 *            渐变的回调方法。
	 */
	public static void fadeIn(View view, int duration,
			final RevealCallback callback) {
		view.setVisibility(View.VISIBLE);
		view.setAlpha(0);

		// Convert an animation callback to the ViewPropertyAnimation one
		ViewPropertyAnimatorListener listener = null;
		if (callback != null) {
			listener = new ViewPropertyAnimatorListener() {
				@Override
				public void onAnimationStart(View view) {
					// If the callback does not handle the view, enable
					// the cache
					if (!callback.onStart(view)) {
						view.setDrawingCacheEnabled(true);
					}
				}

				@Override
				public void onAnimationEnd(View view) {
					// If the callback does not handle the view, disable
					// the cache
					if (!callback.onEnd(view)) {
						view.setDrawingCacheEnabled(false);
					}
				}

				@Override
				public void onAnimationCancel(View view) {
					// Nothing to do
				}
			};
		}

		ViewPropertyAnimatorCompat vw = ViewCompat.animate(view);
		vw.alpha(1);
		vw.setDuration(duration);
		vw.setListener(listener);

	}

	@TargetApi(21)
	public static void circularReveal(final View view, final RevealCallback callback) {
		// 以视图右侧 24dp、垂直居中处为圆心。
		final Animator animator = ViewAnimationUtils.createCircularReveal(
				view,
				view.getWidth() - (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources()
								.getDisplayMetrics()), view.getHeight() / 2, 0,
				(float) Math.max(view.getWidth(), view.getHeight()));

		// 创建后，动画不显示。 显示它之前的视图。
		view.setVisibility(View.VISIBLE);

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				callback.onCancel(view);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				callback.onEnd(view);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationStart(Animator animation) {
				callback.onStart(view);
			}
		});

		// 启动动画
		animator.start();

	}

	/**
	 * 视图动画过程中的回调方法。
	 * <p/>
	 * 返回 {@code false} 时，由工具类启用或禁用视图的绘制缓存。
	 */
	public interface RevealCallback {

		/**
		 * 动画开始时调用。
		 */
		boolean onStart(View view);

		/**
		 * 动画结束时调用。
		 */
		boolean onEnd(View view);

		/**
		 * 动画被取消时调用。
		 */
		boolean onCancel(View view);

	}

}
