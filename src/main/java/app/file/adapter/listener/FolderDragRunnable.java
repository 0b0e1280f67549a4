/*
 * Runnable for the merge-files list that reports a dragged folder holder as checked. When run, it
 * passes the holder, its position and true to the adapter's OnItemCheckListener. If no listener is
 * set, nothing happens. The adapter and holder must be non-null, or the Kotlin null checks throw.
 */
package app.file.adapter.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FolderDragRunnable implements Runnable {
    public final MergeScanFilesAdapter adapter;
    public final FolderHolder holder;
    public final int position;

    @Override
    public final void run() {
        MergeScanFilesAdapter adapter = this.adapter;
        FolderHolder holder = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$dragHolder");
        MergeScanFilesAdapter.OnItemCheckListener listener = adapter.listener;
        if (listener != null) {
            // The flag is always true, so this runnable can check an item but never uncheck it.
            listener.onItemCheckChanged(holder, position, true);
        }
    }

    public FolderDragRunnable(MergeScanFilesAdapter adapter, FolderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
