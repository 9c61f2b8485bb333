/*
 * Animator listener that removes the FloatToast view from its content frame once the fade-out
 * ends.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.animation.Animator;

class ToastFadeOutListener implements Animator.AnimatorListener {
    final ToastDismissTask dismissTask;

    ToastFadeOutListener(ToastDismissTask animatorProxy) {
        this.dismissTask = animatorProxy;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the view is removed in both cases.
        this.dismissTask.group.removeView(this.dismissTask.owner.view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
