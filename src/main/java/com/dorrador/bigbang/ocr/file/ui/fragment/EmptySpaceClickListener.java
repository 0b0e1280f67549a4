/*
 * Tapping empty space in the drag-select area clears the sentence selection of a
 * SlideTextResultItem and passes the item's hasContent() result to the parent fragment's
 * updateSelectAllState.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.views.DragSelectTouchListener;

public final class EmptySpaceClickListener implements DragSelectTouchListener.OnClickEmptyListener {
    public final SlideTextResultItem item;

    public EmptySpaceClickListener(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public final void onClickEmptySpace() {
        SlideTextResultItem item0 = item;
        FlexboxAdapter flexboxAdapter = item0.sentenceAdapter;
        flexboxAdapter.selectedPositions.clear();
        // Every row is rebound because the cleared selection may have covered any positions.
        flexboxAdapter.notifyDataSetChanged();
        BaseFragment2 parent = item0.parentFragment;
        // The parent must implement TextResultCallback, since it is cast without a check.
        if (parent != null) {
            ((TextResultCallback) parent).updateSelectAllState(item0.hasContent());
        }
    }
}
