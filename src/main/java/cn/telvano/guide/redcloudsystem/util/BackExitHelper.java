/*
 * Implements press-back-twice-to-exit. The first back press shows a toast and arms a flag, and a
 * second press within 2000 ms finishes every activity through AppManager. A main-looper Handler
 * clears the flag and cancels the toast when the window lapses.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.manager.AppManager;

public class BackExitHelper {
    private final Activity activity;
    private Handler handler;
    private boolean exitPending;
    private Toast exitToast;
    /**
     * Posted on each first press to close the exit window.
     */
    private Runnable resetExitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
            if (exitToast != null) {
                exitToast.cancel();
            }
        }
    };

    public BackExitHelper(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Other keys return false so the activity handles them normally.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (exitPending) {
            // Drops the pending reset so it cannot run after exit starts.
            handler.removeCallbacks(resetExitRunnable);
            if (exitToast != null) {
                exitToast.cancel();
            }
            AppManager.getInstance().finishAllActivity();
            return true;
        }

        exitPending = true;
        if (exitToast == null) {
            // Created once and reused, so repeated presses show a single toast.
            exitToast = Toast.makeText(activity, R.string.app_exit, Toast.LENGTH_SHORT);
        }
        exitToast.show();
        handler.postDelayed(resetExitRunnable, 2000);
        return true;
    }
}
