/*
 * When a drag selection ends, tells the item's parent fragment, through TextResultCallback,
 * whether the list's adapter has any selection and, unless the selection is -1, which positions
 * are selected.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

public final class SlideTextSelectionListener implements DragSelectionProcessor.ISelectionStartFinishedListener {
    public final SlideTextResultItem item;
    public final RecyclerView recyclerView;

    public SlideTextSelectionListener(SlideTextResultItem item, RecyclerView recyclerView) {
        this.item = item;
        this.recyclerView = recyclerView;
    }

    /**
     * The parent must implement TextResultCallback and the adapter must be a FlexboxAdapter, or
     * the casts fail. A null parent skips both updates.
     */
    @Override
    public final void onSelectionFinished(int selection) {
        SlideTextResultItem item = this.item;
        BaseFragment2 fragment = item.parentFragment;
        RecyclerView rv = recyclerView;
        if (fragment != null) {
            ((TextResultCallback)fragment).updateSelectAllState(((FlexboxAdapter) rv.getAdapter()).hasSelection());
        }

        // A selection of -1 updates only the select-all state, not the saved positions.
        if (selection != -1) {
            fragment = item.parentFragment;
            if (fragment != null) {
                ((TextResultCallback)fragment).updateSelectedPositions(((FlexboxAdapter) rv.getAdapter()).selectedPositions);
            }
        }

    }
}
