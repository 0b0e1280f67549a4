/*
 * Clears every selected word when the user taps empty space in the word list, redraws the list,
 * and tells the parent fragment whether a select-all is still possible.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.views.DragSelectTouchListener;

public final class EmptySpaceClickListener2 implements DragSelectTouchListener.OnClickEmptyListener {
    public final SlideTextResultItem item;

    public EmptySpaceClickListener2(SlideTextResultItem slideTextResultItem) {
        this.item = slideTextResultItem;
    }

    @Override
    public final void onClickEmptySpace() {
        SlideTextResultItem slideTextResultItem = this.item;
        FlexboxAdapter flexboxAdapter = slideTextResultItem.wordAdapter;
        // The selection set is cleared before notifyDataSetChanged, so the redraw shows no word as
        // selected.
        flexboxAdapter.selectedPositions.clear();
        flexboxAdapter.notifyDataSetChanged();
        // hasContent, not the now-empty selection, decides the select-all state reported back.
        if (slideTextResultItem.parentFragment != null) {
            ((TextResultCallback) slideTextResultItem.parentFragment).updateSelectAllState(slideTextResultItem.hasContent());
        }
    }
}
