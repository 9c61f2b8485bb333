// Stand-in for android-pdfview (com.joanzapata.pdfview 1.0.x): listener told the shown page.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    /** page counts from 1. */
    void onPageChanged(int page, int pageCount);
}
