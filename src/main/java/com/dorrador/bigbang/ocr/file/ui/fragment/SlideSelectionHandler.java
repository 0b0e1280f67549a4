/*
 * Connects DragSelectionProcessor to the word adapter of one slide item, so reads and writes of
 * the selection go to the adapter's selectedPositions set.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

import java.util.Set;

public final class SlideSelectionHandler implements DragSelectionProcessor.ISelectionHandler {
    public final SlideTextResultItem item;

    public SlideSelectionHandler(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public final Set<Integer> getSelection() {
        // Returns the adapter's own set, so changes made through it change the adapter's
        // selection.
        return this.item.wordAdapter.selectedPositions;
    }

    @Override
    public final boolean isSelected(int position) {
        return this.item.wordAdapter.selectedPositions.contains(position);
    }

    @Override
    public final void updateSelection(int start, int end, boolean selected, boolean first) {
        // The range goes to setRangeSelected as given; the first flag is ignored.
        this.item.wordAdapter.setRangeSelected(start, end, selected);
    }
}
