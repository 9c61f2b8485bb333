/*
 * Runnable posted by FloatToast.show that fades the toast view from opaque to transparent over 100
 * ms and hands its removal to ToastFadeOutListener.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

class ToastDismissTask implements Runnable {
    final FloatToast owner;
    /**
     * The content frame the view was added to, kept so the view can be removed from it.
     */
    final ViewGroup group;

    ToastDismissTask(FloatToast owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void run() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.owner.view, "alpha", new float[]{1.0F, 0.0F});
        alphaAnim.setDuration(100L);
        alphaAnim.addListener(new ToastFadeOutListener(this));
        alphaAnim.start();
    }
}
