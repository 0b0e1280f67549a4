/*
 * Drives RecyclerView drag-to-reorder and swipe gestures for an ItemTouchHelper, passing adapter
 * positions to an OnItemTouchCallbackListener and letting an optional
 * OnItemTouchDrawCallbackListener style the dragged item. getMovementFlags picks the allowed
 * directions from the layout manager. isCanDrag and isCanSwipe, both off until their setters are
 * called, decide whether long-press drag and swipe are enabled. During a drag, onChildDraw styles
 * the item and onMove reports each step; when the gesture ends, onSelectedChanged calls complete()
 * and clearView restores the default style. Both listeners can be swapped or cleared at any time,
 * and each callback checks for null before using them.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {
    /**
     * Receives move, swipe and completion events; while null, onMove returns false and swipes and
     * completion go unreported.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    /**
     * When set, it replaces the built-in alpha and scale styling of the dragged item, and
     * clearView then leaves undoing that styling to it.
     */
    private OnItemTouchDrawCallbackListener onItemTouchDrawCallbackListener;
    /**
     * Without a draw listener, dragged items get the default 80% opacity and 1.1 times scale.
     */
    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }
    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener,OnItemTouchDrawCallbackListener onItemTouchDrawCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
        this.onItemTouchDrawCallbackListener = onItemTouchDrawCallbackListener;
    }
    /**
     * 是否可以长按移动(拖动)
     * 默认false
     */
    private boolean isCanDrag = false;
    /**
     * 是否可以侧滑移除（删除）
     * 默认false
     */
    private boolean isCanSwipe = false;
    /**
     * Only governs drag started by a long press; getMovementFlags still limits which directions
     * the drag may take.
     */
    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }
    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //首先回调的方法 返回int表示是否监听该方向
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this test must come before the linear
        // one or grids would get single-axis flags.
        if (layoutManager instanceof GridLayoutManager) {
            // Grids reorder in all four directions and never swipe, whatever setSwipeEnable was
            // given.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int linearLayoutOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
            int dragFlags = 0;
            int swipeFlags = 0;
            // Drag runs along the list axis and swipe across it: a horizontal list drags
            // LEFT|RIGHT and swipes UP|DOWN, a vertical one the reverse.
            if (linearLayoutOrientation == LinearLayoutManager.HORIZONTAL) {
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//横向列表 监听上下侧滑
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//监听左右拖动
            } else if (linearLayoutOrientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//纵向列表 监听上下拖动
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//监听左右侧滑
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // Any other layout manager gets no directions, so neither drag nor swipe can start.
            return 0;
        }
    }
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //拖动时改变Item的透明度和大小
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Only the drag state is styled; swiped items draw unchanged. A draw listener fully
            // replaces the default look.
            if (null != onItemTouchDrawCallbackListener) {
                onItemTouchDrawCallbackListener.onChildDraw(viewHolder);
            } else {
                viewHolder.itemView.setAlpha(0.8f);
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restore the default drag style once the interaction ends.
        if (null == onItemTouchDrawCallbackListener) {
            // Undoes the default drag look from onChildDraw so a recycled view does not keep its
            // faded, enlarged state, e.g. alpha goes from 0.8 back to 1.0.
            viewHolder.itemView.setAlpha(1.0f);
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
        }
    }
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //判断不同的Item是否可以拖拽
        if (null != onItemTouchCallbackListener) {
            // The listener's return value becomes ItemTouchHelper's answer, where true means the
            // item was moved. Either position can be RecyclerView.NO_POSITION if the holder is no
            // longer bound.
            return onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }
    @Override
    public void onSelectedChanged(@androidx.annotation.Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //移动结束
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // IDLE is reported whenever a drag or swipe selection ends, so complete() also fires
            // after swipes, not only after drags.
            if (null != onItemTouchCallbackListener) {
                onItemTouchCallbackListener.complete();
            }
        }
    }
    // 侧滑事件
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is not passed on; the listener gets only the adapter position.
        if (null != onItemTouchCallbackListener) {
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }
    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }
    public void setOnItemTouchDrawCallbackListener(OnItemTouchDrawCallbackListener onItemTouchDrawCallbackListener) {
        this.onItemTouchDrawCallbackListener = onItemTouchDrawCallbackListener;
    }
    /**
     * After this, onMove returns false and swipes and completion are no longer reported.
     */
    public void removeItemTouchCallbackListener() {
        this.onItemTouchCallbackListener = null;
    }
    public void removeItemTouchDrawCallbackListener() {
        this.onItemTouchDrawCallbackListener = null;
    }
    //Item回调接口
    public interface OnItemTouchCallbackListener {
        /**
         * 当Item被拖拽的时候被回调
         *
         * @param oldPosition 拖拽前的位置
         * @param newPosition 拖拽后的位置
         * @return 是否已完成移动
         */
        boolean onMove(int oldPosition, int newPosition);
        /**
         * 当Item侧滑删除时被回调
         *
         * @param position 侧滑位置
         */
        void onSwiped(int position);
        /**
         * 完成拖拽后的回调
         */
        void complete();
    }
    //Item绘制接口
    public interface OnItemTouchDrawCallbackListener {
        /**
         * Item被选中时绘制回调(无此回调则默认对该Item透明度减少 放大大小1.1倍)
         *
         * @param viewHolder 当前ViewHolder
         */
        void onChildDraw(RecyclerView.ViewHolder viewHolder);//选中状态下Item样式
    }
}
