/*
 * Configures ItemTouchHelper for drag reordering with swiping off: grid and staggered grid layouts
 * drag in four directions, other layouts only vertically. A move onto a holder of the same view
 * type is passed to the DragListener as two adapter positions and accepted, and since returning
 * true tells ItemTouchHelper the item has moved, the listener must move the item in its data and
 * adapter.
 */
package cn.telvano.guide.redcloudsystem.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Description:itemTouch回调
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * May be null; moves are then still accepted but nobody updates the data.
     */
    private DragListener listener;

    public ItemTouchCallback(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // 设置拖拽方向，支持上下左右
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no swipe direction is allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Different view types never swap, so the listener only sees moves within one type.
        if (viewHolder.getItemViewType() != target.getItemViewType())
            return false;
        if (listener != null)
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no op
    }


    /**
     * False means dragging starts only when code calls ItemTouchHelper.startDrag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

}
