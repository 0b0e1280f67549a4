/*
 * Lets a drag selection processor read and change the selection through a slide text item's
 * sentence adapter, whose selectedPositions set is the only selection state.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

import java.util.Set;

public final class SlideTextSelectionHandler implements DragSelectionProcessor.ISelectionHandler {
    public final SlideTextResultItem item;

    public SlideTextSelectionHandler(SlideTextResultItem item) {
        this.item = item;
    }

    /**
     * Returns the adapter's own set, so changes made through it change the adapter's selection.
     */
    @Override
    public final Set getSelection() {
        return this.item.sentenceAdapter.selectedPositions;
    }

    @Override
    public final boolean isSelected(int position) {
        return this.item.sentenceAdapter.selectedPositions.contains(position);
    }

    @Override
    public final void updateSelection(int start, int end, boolean selected, boolean updateData) {
        // Applies the whole range to the adapter in one setRangeSelected call.
        this.item.sentenceAdapter.setRangeSelected(start, end, selected);
    }
}
