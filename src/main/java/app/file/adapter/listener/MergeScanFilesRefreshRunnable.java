/*
 * Redraws every row of the merge-files list when run, by calling notifyDataSetChanged on the held
 * adapter. A null adapter fails the Kotlin null check and throws instead.
 */
package app.file.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MergeScanFilesRefreshRunnable implements Runnable {
    public final MergeScanFilesAdapter adapter;


    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.notifyDataSetChanged();
    }

    public MergeScanFilesRefreshRunnable(MergeScanFilesAdapter adapter) {
        this.adapter = adapter;
    }
}
