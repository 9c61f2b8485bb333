/*
 * Contract for drag reordering; ItemTouchCallback reports moves between same-type holders through
 * onItemMove with source and target adapter positions.
 */
package cn.telvano.guide.redcloudsystem.callback;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description:拖动操作回调
 */
public interface DragListener {
    void onItemMove(int from, int to);

    void onDragSelected(BaseViewHolder viewHolder);
}
