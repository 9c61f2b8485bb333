/*
 * Drives a channel-editing grid with four item types. Type 1 is a header with an edit/done toggle,
 * type 2 is a header whose edit and tip views are hidden, type 3 is a selected channel tile and
 * type 4 is an unselected one. Tapping an unselected tile, or a selected tile's delete icon, flips
 * the tile's item type and asks the DragListener to move it to the other group's boundary. When
 * the target is on screen, a snapshot of the tile is also animated to that spot. Edit mode is
 * shared state: it shows delete icons and enables touch-dragging of selected tiles. The
 * RecyclerView captured during view-holder creation supplies the layout positions these steps
 * need.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.Channel;
import cn.telvano.guide.redcloudsystem.callback.DragListener;

import java.util.List;

public class ChannelAdapter extends BaseMultiItemQuickAdapter<Channel> {

    private boolean editMode = false;
    private Context context;
    private DragListener moveListener;

    /**
     * Length in milliseconds of every move animation.
     */
    private int animDuration = 360;

    public void setMoveListener(DragListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * The RecyclerView hosting the grid, recorded when a view holder is created. Click handlers
     * and setEditMode read its children and layout manager. Binding always follows holder
     * creation, so handlers attached in convert see it set.
     */
    private RecyclerView parent;
    public ChannelAdapter(Context context, List<Channel> list){
        super(list);
        this.context = context;
        // 1 and 2 share the title layout, and 3 and 4 share the channel layout. Only convert() tells
        // them apart.
        addItemType(1, R.layout.item_channel_title);
        addItemType(3, R.layout.item_channel);

        addItemType(2, R.layout.item_channel_title);
        addItemType(4, R.layout.item_channel);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Casts the parent to RecyclerView and keeps it for the handlers and for setEditMode.
        this.parent = (RecyclerView)parent;
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Routes all creation through onCreateDefViewHolder so the parent is captured for every
        // item type.
        return onCreateDefViewHolder((ViewGroup) parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Channel channel) {
        switch (helper.getItemViewType()) {
            case 1: {
                // Kept so that a long press on a selected tile can switch this header's label to
                // 完成 when it turns edit mode on.
                titleHolder = helper;
                helper.setText(R.id.title, channel.Title);
                helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The label follows the mode: entering edit mode shows 完成, and leaving it
                        // shows 编辑 again.
                        if (editMode == false) {
                            setEditMode(true);
                            helper.setText(R.id.tvEdit, "完成");
                        } else {
                            setEditMode(false);
                            helper.setText(R.id.tvEdit, "编辑");
                        }
                    }
                });
                break;
            }
            case 4: {
                helper.setText(R.id.tvChannel, channel.Title);
                helper.setVisible(R.id.ivDelete, false);
                helper.setOnClickListener(R.id.tvChannel, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // index is the last selected tile, which the tapped tile will follow; idx
                        // is the tapped tile's adapter position.
                        int index = findLastSelectedIndex();
                        int idx = getViewHolderPosition(helper);
                        View lastSelectedView = parent.getLayoutManager().findViewByPosition(index);
                        View selectView = parent.getLayoutManager().findViewByPosition(idx);
                        // findViewByPosition returns null for positions that are not laid out, and
                        // indexOfChild of that is negative. The animation therefore runs only when
                        // a last selected tile exists and is on screen.
                        if (parent.indexOfChild(lastSelectedView) >= 0 && index != -1) {
                            GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
                            int spanCount = layoutManager.getSpanCount();
                            // By default the target is directly to the right of the last selected
                            // tile, in the same row.
                            int x = lastSelectedView.getLeft() + lastSelectedView.getWidth();
                            int y = lastSelectedView.getTop();
                            // 已选栏目刚好排满一行时，移到新一行的开头
                            if (countSelected() % spanCount == 0) {
                                // countSelected does not yet include the tapped tile here. For
                                // example, with spanCount 4 and 8 selected tiles the row is full,
                                // so the target takes the left edge of the view three positions
                                // before the last selected one and sits one tile height below it.
                                View rowStartView = parent.getLayoutManager().findViewByPosition(findLastSelectedIndex() - 3);
                                x = rowStartView.getLeft();
                                y = rowStartView.getTop() + rowStartView.getHeight();
                            }
                            // The type changes before the move is reported, so the moved item is
                            // bound as a selected tile with the type 3 layout and handlers.
                            channel.setItemType(3);
                            if (moveListener != null) {
                                // Inserting at index + 1 places the tile right after the last
                                // selected one.
                                moveListener.onItemMove(idx, index + 1);
                            }
                            animateToPosition(selectView, x, y);
                        } else {
                            // When the target is off screen or missing, the item still changes
                            // type and moves, only without animation.
                            channel.setItemType(3);
                            if (index == -1) {
                                // With no selected tile, index 0 makes the move target position 1.
                                index = 0;
                            }
                            if (moveListener != null) {
                                moveListener.onItemMove(idx, index + 1);
                            }
                        }
                    }
                });
                break;
            }
            case 2: {
                helper.setText(R.id.title, channel.Title);
                helper.setVisible(R.id.tvEdit, false);
                helper.setVisible(R.id.tvTip, false);
                break;
            }
            case 3: {
                // Delete icons follow the current edit mode each time a selected tile is bound.
                helper.setVisible(R.id.ivDelete, editMode);

                helper.setOnLongClickListener(R.id.rlItemView, new View.OnLongClickListener(){
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press also turns edit mode on and updates the header label
                        // through titleHolder before starting a drag.
                        if (!editMode) {
                            setEditMode(true);
                            titleHolder.setText(R.id.tvEdit, "完成");
                        }
                        if (moveListener != null) {
                            moveListener.onDragSelected(helper);
                        }
                        return true;
                    }
                });

                helper.setOnTouchListener(R.id.tvChannel, new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Outside edit mode the touch is ignored. The handler always returns
                        // false, so normal click and long-click handling still happens.
                        if (!editMode) {
                            return false;
                        }
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                lastTouchTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // A move reported more than 100 ms after the press starts a drag;
                                // earlier moves are left to normal touch handling.
                                if ((System.currentTimeMillis() - lastTouchTime) > 100) {
                                    if (moveListener != null) {
                                        moveListener.onDragSelected(helper);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                lastTouchTime = 0;
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

                // The true tag marks this icon as belonging to a selected tile; setEditMode shows
                // only icons that carry this tag.
                helper.getView(R.id.ivDelete).setTag(true);
                helper.setText(R.id.tvChannel, channel.Title);
                helper.setOnClickListener(R.id.ivDelete, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (!editMode)
                            return;

                        // At least two selected tiles are needed, so the last remaining one cannot
                        // be removed.
                        if (countSelected() < 2) {
                            Toast.makeText(context, "至少需要保留一个栏目", Toast.LENGTH_SHORT).show();

                        } else {
                            // The removed tile goes to index - 1, just before the first unselected
                            // channel. With none unselected, index is mData.size(), so the target is
                            // mData.size() - 1.
                            int index = findFirstUnselectedIndex();
                            int idx = getViewHolderPosition(helper);
                            View unSelectView = parent.getLayoutManager().findViewByPosition(index);
                            View selectView = parent.getLayoutManager().findViewByPosition(idx);
                            // As when adding, the animation is skipped if the first unselected
                            // tile is off screen or there is none.
                            if (parent.indexOfChild(unSelectView) < 0 || index == -1) {
                                channel.setItemType(4);
                                if (index == -1) {
                                    index = mData.size();
                                }
                                if (null != moveListener) {
                                    moveListener.onItemMove(idx, index - 1);
                                }
                                return;
                            }

                            GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
                            int spanCount = layoutManager.getSpanCount();
                            // The target is the current on-screen spot of the first unselected
                            // tile.
                            int x = unSelectView.getLeft();
                            int y = unSelectView.getTop();
                            if (countSelected() % spanCount == 1) {
                                // The count was taken before the type change, so a remainder of 1
                                // means the tile being removed sits alone in its row, for example
                                // spanCount 4 with 5 selected. That row disappears and everything
                                // below rises by one tile height, so y is lifted to match.
                                y -= unSelectView.getHeight();
                            }

                            channel.setItemType(4);
                            if (moveListener != null) {
                                moveListener.onItemMove(idx, index - 1);
                            }
                            animateToPosition(selectView, x, y);
                        }
                    }
                });
                break;
            }
        }


    }

    private BaseViewHolder titleHolder;
    private long lastTouchTime;

    /**
     * 创建平移动画
     * @return
     */
    private TranslateAnimation createTranslateAnimation(float toX, float toY) {
        // Moves from the view's own position (offset 0) by toX and toY pixels. fillAfter holds the
        // final frame until the image is removed.
        TranslateAnimation mTranslate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, toX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, toY);
        mTranslate.setDuration(animDuration);
        mTranslate.setFillAfter(true);
        return mTranslate;
    }

    /**
     * 创建移动的ImageView
     * @param viewGroup
     * @param itemView
     * @return
     */
    private ImageView createDragImage(ViewGroup viewGroup, View itemView) {
        // Rebuilds the drawing cache so the bitmap is a fresh snapshot of the tile; the snapshot
        // is copied before caching is turned off again.
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        ImageView animImage = new ImageView(itemView.getContext());
        Bitmap bmp = Bitmap.createBitmap(itemView.getDrawingCache());
        animImage.setImageBitmap(bmp);
        itemView.setDrawingCacheEnabled(false);

        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        // The horizontal margin is the tile's screen x, and the vertical margin is its screen y
        // measured from the RecyclerView's top. This places the snapshot over the tile inside the
        // RecyclerView's parent, which has to accept FrameLayout params.
        lp.setMargins(location[0], location[1] - parentLocation[1], 0, 0);
        viewGroup.addView(animImage, lp);
        return animImage;
    }

    /**
     * Counts the type 3 (selected) tiles in a full scan of mData.
     */
    private int countSelected() {
        int i, count = 0;
        for (i = 0; i < mData.size(); i++) {
            if (3 == mData.get(i).getItemType()) count++;
        }
        return count;
    }

    /**
     * Scans from the end and returns the position of the last selected tile, or -1 if there is
     * none.
     */
    private int findLastSelectedIndex() {
        int i;
        for (i = mData.size() - 1; i > -1; i--) {
            if (3 == mData.get(i).getItemType()) return i;
        }
        return -1;
    }

    /**
     * Returns the position of the first unselected tile, or -1 if none exists.
     */
    private int findFirstUnselectedIndex() {
        int i;
        for (i = 0; i < mData.size(); i++) {
            if (4 == mData.get(i).getItemType())
                return i;
        }
        return -1;
    }

    private void animateToPosition(View view, int x, int y) {
        // The snapshot is drawn in the RecyclerView's parent so it can travel over the grid.
        final ViewGroup viewGroup = (ViewGroup) parent.getParent();
        final ImageView animImage = createDragImage(viewGroup, view);
        // The offsets are target minus current position. For example, a tile at left 200, top 100
        // moving to x 0, y 300 travels by -200 and +200.
        TranslateAnimation ta = createTranslateAnimation(x - view.getLeft(), y - view.getTop());
        // The real tile stays hidden while its snapshot moves. onAnimationEnd then removes the
        // snapshot and shows the tile again if it is still invisible.
        view.setVisibility(View.INVISIBLE);

        animImage.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewGroup.removeView(animImage);
                if (view.getVisibility() == View.INVISIBLE) view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void setEditMode(boolean mode) {
        editMode = mode;

        // Only children currently attached to the RecyclerView are updated here; rows bound later
        // pick up editMode in convert.
        int childrenSize = parent.getChildCount();
        for (int i = 0 ; i < childrenSize; i++) {
            View view = parent.getChildAt(i);
            ImageView deleteView = (ImageView)view.findViewById(R.id.ivDelete);
            if (null == deleteView) continue;
            // Icons without the true tag stay invisible even in edit mode, so only selected tiles
            // show a delete button.
            boolean deleteButton = (deleteView.getTag() == null) ? false : (boolean)deleteView.getTag();
            deleteView.setVisibility(deleteButton && mode ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
