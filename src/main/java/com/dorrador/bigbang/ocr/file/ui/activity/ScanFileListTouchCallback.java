/*
 * Connects drag-to-reorder on the scan file list to the activity's data. onMove performs the move
 * one neighbour at a time on both scanFileList and the adapter's selection, and sets itemMoved and
 * hasSortChanged. When the drag ends, complete either refreshes the last touched row, if nothing
 * moved, or rebinds the adapter and posts the new order with the folder as ViewModelTask kind 5.
 * It then clears itemMoved for the next drag.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ViewModelTask;
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback;

import app.model.ScanList;

import java.util.List;

public final class ScanFileListTouchCallback implements DefaultItemTouchHelpCallback.OnItemTouchCallbackListener {
    public final ScanFileListActivity activity;

    public ScanFileListTouchCallback(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void complete() {
        // With no move, only the row at lastPosition is redrawn. Notifying the adapter while the
        // RecyclerView is computing layout throws, hence the guard.
        if (!activity.itemMoved) {
            if (!activity.mRecyclerView.isComputingLayout()) {
                ScanFileListAdapter adapter = activity.adapter;
                if (adapter.dataSource != null) {
                    adapter.notifyItemChanged(adapter.lastPosition);
                }
            }
        } else if (!activity.mRecyclerView.isComputingLayout()) {
            activity.adapter.setData(activity.scanFileList, false);
            ScanFileListViewModel viewModel = (ScanFileListViewModel) activity.viewModel;
            Folder activityFolder = activity.mFolder;
            ScanList scanList = activity.scanFileList;
            List files = scanList.getAllFiles();
            // The new order is saved only when a folder is known and the list has files.
            if (activityFolder != null && files != null && !files.isEmpty()) {
                BaseViewModel.runOnMainThread(new ViewModelTask(files, activityFolder, 5));
            }
        }

        // The flag is cleared even when a refresh was skipped because layout was being computed.
        activity.itemMoved = false;
    }

    @Override
    public final boolean onMove(int fromPosition, int toPosition) {
        // itemMoved is set before the checks, so a refused move still leads complete down the
        // rebind path.
        activity.itemMoved = true;
        ScanList scanList = activity.scanFileList;
        boolean moved = false;
        if (scanList != null) {
            if (activity.adapter.isInSelectMode()) {
                // Adjacent swaps carry one item to its target. For example, from 1 to 4 swaps
                // (1,2), (2,3), (3,4), and the others shift up by one. The same swaps on the
                // selection keep checked states with their items.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        activity.scanFileList.swap(i, i + 1);
                        activity.adapter.swapSelection(i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        activity.scanFileList.swap(i, i - 1);
                        activity.adapter.swapSelection(i, i - 1);
                    }
                }
                activity.adapter.notifyItemMoved(fromPosition, toPosition);
                moved = true;
            } else if (toPosition != activity.scanFileList.size2()) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        activity.scanFileList.swap(i, i + 1);
                        activity.adapter.swapSelection(i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        activity.scanFileList.swap(i, i - 1);
                        activity.adapter.swapSelection(i, i - 1);
                    }
                }
                activity.adapter.notifyItemMoved(fromPosition, toPosition);
                moved = true;
            }
        }

        // hasSortChanged only moves from false to true here and is never reset in this callback.
        if (!activity.hasSortChanged && moved) {
            activity.hasSortChanged = true;
        }

        // The result tells the touch helper whether the move was accepted.
        return moved;
    }

    @Override
    public final void onSwiped(int position) {
        // A swipe only reads the log tag. No item is removed.
        String logTag = activity.logTag;
    }
}
