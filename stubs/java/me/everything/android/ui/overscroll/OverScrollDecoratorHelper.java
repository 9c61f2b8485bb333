// Stand-in for overscroll-decor (me.everything:overscroll-decor-android 1.0.x): list over-scroll bounce effect.
package me.everything.android.ui.overscroll;

import android.widget.ListView;

public class OverScrollDecoratorHelper {

    /**
     * The library replaces the list's edge glow with an elastic bounce. This stand-in draws no
     * bounce and leaves the list's own over-scroll behaviour as it is.
     */
    public static void setUpOverScroll(ListView listView) {
    }
}
