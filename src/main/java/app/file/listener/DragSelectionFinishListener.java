/*
 * Reports the end of a drag selection in a word list to the item's result listener, reading the
 * selection state from the list's adapter. The content flag is sent on every finish, while the
 * selected positions are sent only when the finishing index is not -1.
 */
package app.file.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;

public class DragSelectionFinishListener implements DragSelectionProcessor.ISelectionStartFinishedListener {
    public final SlideTextResultItem item;
    public final RecyclerView view;

    public DragSelectionFinishListener(SlideTextResultItem slideTextResultItem, RecyclerView recyclerView) {
        this.item = slideTextResultItem;
        this.view = recyclerView;
    }

    @Override
    public void onSelectionFinished(int i) {
        SlideTextResultItem.ResultListener resultListener = item.resultListener;
        if (resultListener != null) {
            // The adapter is cast to FlexboxAdapter, so the RecyclerView must hold one or this
            // throws ClassCastException.
            resultListener.onHasContentChanged(((FlexboxAdapter) view.getAdapter()).hasSelection());
        }
        if (i != -1) {
            SlideTextResultItem.ResultListener resultListener2 = item.resultListener;
            if (resultListener2 != null) {
                resultListener2.onSelectionChanged(((FlexboxAdapter) view.getAdapter()).selectedPositions);
            }
        }
    }
}
