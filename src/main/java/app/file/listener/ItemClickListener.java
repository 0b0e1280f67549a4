/*
 * A tap on a flex item toggles that position's selection in the sentence adapter, then tells the
 * result listener whether the item still has content.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;

public class ItemClickListener implements FlexboxAdapter.FlexItemClickListener {
    public final SlideTextResultItem item;

    public ItemClickListener(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void onItemClick(View view, int position) {
        item.sentenceAdapter.toggleSelected(position);
        // No listener is notified when resultListener is null.
        if (item.resultListener != null) {
            item.resultListener.onHasContentChanged(item.hasContent());
        }
    }
}
