/*
 * Click handler that asks the paper erasure adapter's item listener to add an item. The listener
 * is read at click time, and with none set the click does nothing.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter;

public final class ErasureActionClickListener implements View.OnClickListener {

    public ErasureActionClickListener(PaperErasureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PaperErasureAdapter adapter = this.adapter;
        // Throws if the adapter reference is null, before the listener is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        PaperErasureAdapter.OnItemActionListener itemActionListener = adapter.itemListener;
        if (itemActionListener != null) {
            itemActionListener.onAddItem();
        }
    }

    public final PaperErasureAdapter adapter;
}
