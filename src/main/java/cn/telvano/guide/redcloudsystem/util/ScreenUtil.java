/*
 * Screen measurement helpers: dp-to-pixel conversion, full screen size, and status bar height,
 * read either from the public android dimen resource or by reflection on the internal R class.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 gives
        // 17.0, truncated to 17 px.
        return (int) (dp * scale + 0.5F);
    }

    /**
     * 获取内容高度（除去状态栏的高度）
     *
     * @param activity
     * @return
     */
    public static int getContentHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取状态栏高度
        int statusBarHeight = 0;

        // Looks up the framework's status_bar_height dimen by name; an id of 0 means not found,
        // and the height then stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(
                    resourceId);
        }
        // Only the status bar height is subtracted from the display height.
        return dm.heightPixels - statusBarHeight;
    }

    /**
     * 获得屏幕宽高
     *
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // Index 0 holds the width and index 1 the height, both in pixels.
        return new int[]{width, height};
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> dimenClass = null;
        Object dimenInstance = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            // Reflection on the internal dimen class; any failure, such as the class being absent,
            // leaves the result 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            // The field holds a resource id, converted through its text form.
            resId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
