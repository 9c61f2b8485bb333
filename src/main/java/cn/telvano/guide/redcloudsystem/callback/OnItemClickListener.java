/*
 * position is the index of the clicked entry in the list, and view is that entry's view.
 */
package cn.telvano.guide.redcloudsystem.callback;

import android.view.View;

/**
 * 列表条目点击监听
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
