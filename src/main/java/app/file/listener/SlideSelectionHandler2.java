/*
 * Backs a drag selection processor with the selected-position set of the item's sentence adapter:
 * reads and membership checks go straight to that set, and range changes go to the adapter.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

import java.util.Set;

public class SlideSelectionHandler2 implements DragSelectionProcessor.ISelectionHandler{
    public final SlideTextResultItem item;
    public SlideSelectionHandler2(SlideTextResultItem item) {
        this.item = item;
    }
    @Override
    public Set getSelection() {
        return this.item.sentenceAdapter.selectedPositions;
    }

    @Override
    public boolean isSelected(int index) {
        return this.item.sentenceAdapter.selectedPositions.contains(Integer.valueOf(index));
    }

    @Override
    public void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart) {
        // The calledFromOnStart flag is ignored; start, end and the selected state are passed
        // through unchanged.
        this.item.sentenceAdapter.setRangeSelected(start, end, isSelected);
    }
}
