/*
 * Runs when a drag selection of words ends and reports the result to the parent fragment: whether
 * anything is selected, and then the selected positions.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

public final class SelectionFinishedHandler implements DragSelectionProcessor.ISelectionStartFinishedListener {
    public final SlideTextResultItem item;
    public final RecyclerView recyclerView;

    public SelectionFinishedHandler(SlideTextResultItem item, RecyclerView recyclerView) {
        this.item = item;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onSelectionFinished(int position) {
        SlideTextResultItem slideTextResultItem = this.item;
        RecyclerView recyclerView = this.recyclerView;
        // The select-all state is sent even when the position is -1.
        if (slideTextResultItem.parentFragment != null) {
            ((TextResultCallback) slideTextResultItem.parentFragment).updateSelectAllState(((FlexboxAdapter) recyclerView.getAdapter()).hasSelection());
        }
        // -1 marks a selection that ended with no position, so no position set is sent.
        if (position != -1 && slideTextResultItem.parentFragment != null) {
            ((TextResultCallback) slideTextResultItem.parentFragment).updateSelectedPositions(((FlexboxAdapter) recyclerView.getAdapter()).selectedPositions);
        }
    }
}
