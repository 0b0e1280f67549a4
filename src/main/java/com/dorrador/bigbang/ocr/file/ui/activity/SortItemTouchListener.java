/*
 * Keeps SortActivity's page order in step with drag moves on its list. onMove carries the dragged
 * item to its new position by adjacent swaps on both the data and the adapter, and complete hands
 * the data back to the adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback;

public final class SortItemTouchListener implements DefaultItemTouchHelpCallback.OnItemTouchCallbackListener {
    public final SortActivity activity;

    public SortItemTouchListener(SortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void complete() {
        // Skipped while the RecyclerView is computing a layout, when adapter changes are not
        // allowed.
        if (!activity.mRecycler.isComputingLayout()) {
            activity.sortAdapter.setDataSource(activity.sortData);
        }
    }

    @Override
    public final void onSwiped(int adapterPosition) {
    }

    @Override
    public final boolean onMove(int fromPosition, int toPosition) {
        int none = SortActivity.NONE_VALUE;
        SortActivity activity = this.activity;
        // 交互不合法直接返回
        if (activity.sortData == null || toPosition == activity.sortData.size2()) {
            return false;
        }
        // 更换数据源中的数据Item的位置.
        if (fromPosition < toPosition) { // 向右,向下(不一样, 但此处都一样)
            // Example: a move from 1 to 3 swaps (1,2) and then (2,3), so the item at 1 ends at 3
            // and the items that were at 2 and 3 each move back one place.
            for (int i = fromPosition; i < toPosition; i++) {
                // 交换位置.
                activity.sortData.swap(i, i + 1);
                activity.sortAdapter.swapItems(i, i + 1);
            }
        } else {
            // 向左,向上(不一样, 但此处都一样)
            for (int i = fromPosition; i > toPosition; i--) {
                // 交换位置.
                activity.sortData.swap(i, i - 1);
                activity.sortAdapter.swapItems(i, i - 1);
            }
        }
        // 更新适配器中Item的位置.
        activity.sortAdapter.notifyItemMoved(fromPosition, toPosition);
        activity.isLoaded = true;
        return false;
    }
}
