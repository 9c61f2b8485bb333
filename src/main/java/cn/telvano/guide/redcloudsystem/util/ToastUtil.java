/*
 * Shows toasts built from the view_toast layout through one shared Toast object, optionally with
 * an icon. Resource-based helpers resolve a string and forward to showCustomToast at bottom
 * gravity, while showText uses centre gravity. showCustomToast skips a message that matches the
 * last one shown, ignoring case, within 2000 ms.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

/**
 * toast 工具
 */
public class ToastUtil {
    /**
     * Last shown text and time, used to suppress repeats.
     */
    private static String lastMessage = "";
    private static long lastShowTime = 0L;
    /**
     * Created lazily and reused; each show replaces its view.
     */
    private static Toast toast = null;

    /**
     * 展示默认棒Toast
     *
     * @param string_res
     */
    public static void showResource(int string_res) {
        // The offset of 0 becomes the toast duration, which is Toast.LENGTH_SHORT.
        showResourceWithOffset(string_res, 0, 0);
    }

    /**
     * 展示含图片的Toast
     *
     * @param string_res
     * @param offset
     * @param iconResource
     */
    public static void showResourceWithOffset(int string_res, int offset, int iconResource) {
        showResourceWithGravity(string_res, offset, iconResource, Gravity.BOTTOM);
    }

    /**
     * 展示任意位置的Toast
     *
     * @param string_res
     * @param offset
     * @param iconRes
     * @param gravity
     */
    public static void showResourceWithGravity(int string_res, int offset, int iconRes, int gravity) {
        showCustomToast(BaseApplication.getContext().getString(string_res), offset, iconRes, gravity);
    }


    public static void showText(String message) {
        showCustomToast(message, 0, 0, Gravity.CENTER);
    }

    public static void showCustomToast(String message, int durationOffset, int iconRes, int gravity) {
        // A null or empty message shows nothing.
        if (message == null || message.equalsIgnoreCase("")) {
            return;
        }
        long time = System.currentTimeMillis();
        // e.g. "Saved" at t=0 shows, "saved" at t=1500 is skipped, and at t=2500 it shows again;
        // Math.abs also lets through a clock moved back by more than 2000 ms.
        if (!message.equalsIgnoreCase(lastMessage) || Math.abs(time - lastShowTime) > 2000) {
            View layout = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.view_toast, null);

            TextView titleView = (TextView) layout.findViewById(R.id.title_tv);
            titleView.setText(message);
            // The icon view becomes visible only when a resource is given.
            if (iconRes != 0) {
                ((ImageView) layout.findViewById(R.id.icon_iv)).setImageResource(iconRes);
                ((ImageView) layout.findViewById(R.id.icon_iv)).setVisibility(View.VISIBLE);
            }
            if (toast == null) {
                toast = new Toast(BaseApplication.getContext());
            }
            toast.setView(layout);
            if (gravity == Gravity.CENTER) {
                toast.setGravity(gravity, 0, 0);
            } else {
                // Any gravity other than centre adds a 100 px vertical offset.
                toast.setGravity(gravity, 0, 100);
            }
            // The value goes straight to setDuration, so callers pass Toast.LENGTH_SHORT (0) or
            // LENGTH_LONG (1).
            toast.setDuration(durationOffset);
            toast.show();

            lastMessage = message;
            // The time is taken after show, so the repeat window runs from display.
            lastShowTime = System.currentTimeMillis();
        }
    }
}
