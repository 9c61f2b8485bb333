/*
 * Builds the enter and exit AnimationSets with one helper that pairs a scale around the view's
 * centre with a fade.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Animations for a dialog's content: it grows and fades in from its centre, and shrinks and fades
 * out, in the platform's short animation time.
 */
public class DialogAnimations {

    public static AnimationSet createInAnimation(Context context) {
        // Scale 0.8 to 1 and alpha 0 to 1; the decelerating curve slows the growth as it settles.
        AnimationSet set = create(context, 0.8f, 1f, 0f, 1f);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    public static AnimationSet createOutAnimation(Context context) {
        AnimationSet set = create(context, 1f, 0.8f, 1f, 0f);
        set.setInterpolator(new AccelerateInterpolator());
        // Keeps the end state (80% size, transparent) once the animation ends, so the content does
        // not flash back to full size and opacity.
        set.setFillAfter(true);
        return set;
    }

    private static AnimationSet create(Context context, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // true makes the children share the set's interpolator, so the one set later by the
        // callers drives both scale and fade.
        AnimationSet set = new AnimationSet(true);
        // Both pivots are 0.5 relative to the view itself, so it scales around its centre.
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        return set;
    }
}
