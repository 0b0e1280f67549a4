/*
 * When a drag selection over a recycler view ends, tells the item's result listener whether the
 * flexbox adapter still holds any selection and, for a real end position, passes on the adapter's
 * selected positions.
 */
package app.file.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

public class SlideSelectionFinishedListener implements DragSelectionProcessor.ISelectionStartFinishedListener {
    public final SlideTextResultItem item;
    public final RecyclerView recyclerView;

    public SlideSelectionFinishedListener(SlideTextResultItem item,  RecyclerView recyclerView) {
        this.item = item;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSelectionFinished(int i) {
        if (item.resultListener != null) {
            item.resultListener.onHasContentChanged(((FlexboxAdapter) recyclerView.getAdapter()).hasSelection());
        }
        // An index of -1 skips the selection-changed report, but the has-content report above is
        // still sent.
        if (i != -1) {
            if (item.resultListener != null) {
                item.resultListener.onSelectionChanged(((FlexboxAdapter) recyclerView.getAdapter()).selectedPositions);
            }
        }
    }
}
