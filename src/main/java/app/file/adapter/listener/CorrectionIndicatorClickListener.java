/*
 * Moves the single selection of an indicator list to the clicked position and then tells an
 * optional callback. The adapter's selectedIndex holds the selected row. Both the old row and the
 * new row are redrawn, so only one row shows as selected.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionIndicatorAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CorrectionIndicatorClickListener implements View.OnClickListener {
    public final CorrectionIndicatorAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        CorrectionIndicatorAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        int i = adapter.selectedIndex;
        // Clicking the row that is already selected does nothing: there is no redraw and no
        // callback.
        if (i != position) {
            adapter.selectedIndex = position;
            // -1 means no row was selected, so there is no old row to refresh. For example, going
            // from 2 to 5 refreshes rows 2 and 5.
            if (i != -1) {
                adapter.notifyItemChanged(i);
            }
            adapter.notifyItemChanged(adapter.selectedIndex);
            Function2<? super View, ? super Integer, Unit> callback = adapter.listener;
            if (callback != null) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The callback runs after the redraw requests and receives the clicked view and
                // the new position.
                callback.invoke(view, Integer.valueOf(position));
            }
        }
    }

    public CorrectionIndicatorClickListener(CorrectionIndicatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
