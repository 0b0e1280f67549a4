/*
 * Click handler that sends a retry request to the paper erasure adapter's item listener, which is
 * read at click time. The request uses the position fixed at construction, and nothing happens
 * when no listener is set.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter;

public final class ErasureItemClickListener implements View.OnClickListener {

    public ErasureItemClickListener(PaperErasureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PaperErasureAdapter adapter = this.adapter;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        PaperErasureAdapter.OnItemActionListener itemActionListener = adapter.itemListener;
        if (itemActionListener != null) {
            // The position is the one captured when this handler was created, so it stays the same
            // if items are inserted or removed before the click.
            itemActionListener.onRetryItem(position);
        }
    }

    public final PaperErasureAdapter adapter;
    public final int position;
}
