/*
 * Returns nothing, so a long press can't report whether it was consumed.
 */
package cn.telvano.guide.redcloudsystem.callback;

import android.view.View;

/**
 * 列表条目长按监听
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
