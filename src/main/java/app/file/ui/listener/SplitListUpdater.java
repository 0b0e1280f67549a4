/*
 * Runnable that installs a new file list on the split scan file activity and, when an adapter
 * exists, passes that list with the current search keyword to the adapter's updateData.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.SplitScanFileAdapter;

import java.util.List;

public final class SplitListUpdater implements Runnable {
    public final SplitScanFileActivity activity;
    public final List list;

    @Override
    public final void run() {
        SplitScanFileActivity activity = this.activity;
        List list = this.list;
        // Both checks throw NullPointerException on a null activity or list, before any state
        // changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$list");
        // Stored before the adapter check, so the list is kept even when no adapter is set yet.
        activity.folderFiles = list;
        SplitScanFileAdapter splitScanFileAdapter = activity.adapter;
        if (splitScanFileAdapter != null) {
            splitScanFileAdapter.updateData(list, activity.searchKeyword);
        }
    }

    public SplitListUpdater(SplitScanFileActivity splitScanFileActivity, List list) {
        this.activity = splitScanFileActivity;
        this.list = list;
    }
}
