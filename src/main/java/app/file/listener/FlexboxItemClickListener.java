/*
 * Toggles the tapped word's selection in the item's word adapter, then tells the result listener
 * whether the item has content.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;

public class FlexboxItemClickListener implements FlexboxAdapter.FlexItemClickListener {
    public final SlideTextResultItem item;

    public FlexboxItemClickListener(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Toggling first means the flag sent below is computed after the change; a second tap on
        // the same position undoes the first.
        item.wordAdapter.toggleSelected(position);
        SlideTextResultItem item2 = item;
        SlideTextResultItem.ResultListener listener = item2.resultListener;
        if (listener != null) {
            listener.onHasContentChanged(item2.hasContent());
        }
    }
}
