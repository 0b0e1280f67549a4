/*
 * Connects the drag-selection processor to the item's word adapter. The processor reads and tests
 * the selection through the adapter's selectedPositions set and writes ranges through
 * setRangeSelected.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

import java.util.Set;

public class SlideSelectionHandler implements DragSelectionProcessor.ISelectionHandler {
    public final SlideTextResultItem item;

    public SlideSelectionHandler(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public Set getSelection() {
        // Returns the adapter's own set rather than a copy, so any change the caller makes changes
        // the adapter's selection.
        return item.wordAdapter.selectedPositions;
    }

    @Override
    public boolean isSelected(int pos) {
        return item.wordAdapter.selectedPositions.contains(pos);
    }

    @Override
    public void updateSelection(int start, int end, boolean isSelected, boolean callFromOnStart) {
        // callFromOnStart is ignored; start, end and the flag go straight to the adapter.
        item.wordAdapter.setRangeSelected(start, end, isSelected);
    }
}
