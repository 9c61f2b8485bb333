// Stand-in for KJFrame (org.kymjs.kjframe) DensityUtils: dp to pixel conversion.
package org.kymjs.kjframe.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** dpValue in pixels on this screen, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
