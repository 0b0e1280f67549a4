/*
 * Runs when the drag-select view reports a tap on empty space. It clears every selected word
 * position in the item's word adapter and redraws the whole list, then tells the result listener
 * whether any content remains.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.DragSelectTouchListener;

public class ClearSelectionListener implements DragSelectTouchListener.OnClickEmptyListener {
    public final SlideTextResultItem item;

    public ClearSelectionListener(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void onClickEmptySpace() {
        item.wordAdapter.selectedPositions.clear();
        item.wordAdapter.notifyDataSetChanged();
        // The result listener is optional, and a null one is skipped.
        if (item.resultListener != null) {
            item.resultListener.onHasContentChanged(item.hasContent());
        }
    }
}
