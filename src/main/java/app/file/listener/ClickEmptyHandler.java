/*
 * Clears the sentence selection of a slide text result item when the user taps empty space,
 * redraws the list, then tells the item's result listener, if one is set, whether the item still
 * has content.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.DragSelectTouchListener;

public class ClickEmptyHandler implements DragSelectTouchListener.OnClickEmptyListener {
    public final SlideTextResultItem item;

    public ClickEmptyHandler(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void onClickEmptySpace() {
        FlexboxAdapter adapter = this.item.sentenceAdapter;
        adapter.selectedPositions.clear();
        // A full redraw is used because any number of selected positions were just dropped at
        // once.
        adapter.notifyDataSetChanged();
        SlideTextResultItem item = this.item;
        SlideTextResultItem.ResultListener listener = item.resultListener;
        // The listener is optional; with none set, only the selection is cleared.
        if (listener != null) {
            listener.onHasContentChanged(item.hasContent());
        }
    }
}
