/*
 * Toggles immersive full-screen by adding or removing the immersive, fullscreen and
 * hide-navigation system UI flags on an activity's decor view, leaving its other flags as they
 * were.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(19)
public class ImmersiveModeUtil {

    public static void addSystemUiFlags(final View decorView, final int flags) {
        // OR sets only the given bits, so existing flags survive.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    public static void removeSystemUiFlags(final View decorView, final int flags) {
        // AND with the complement clears only the given bits.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }

    /**
     * 通过activity显示系统ui
     *
     * @param activity
     */
    public static void showSystemUi(Activity activity) {
        // Below API 19 nothing happens, since SYSTEM_UI_FLAG_IMMERSIVE exists only from 19.
        if (Build.VERSION.SDK_INT >= 19)
            removeSystemUiFlags(activity.getWindow().getDecorView(),
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 通过activity隐藏系统ui
     *
     * @param activity
     */
    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            addSystemUiFlags(activity.getWindow().getDecorView(),
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
