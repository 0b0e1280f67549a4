/*
 * Runnable that installs a new file list in SplitScanFileActivity and pushes it to the adapter if
 * one exists yet.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.SplitScanFileAdapter;

import java.util.List;

public final class UpdateScanFileListTask implements Runnable {
    public final SplitScanFileActivity activity;
    public final List list;

    @Override
    public final void run() {
        SplitScanFileActivity activity = this.activity;
        // fileList takes the given list object itself, while allFiles keeps its own container,
        // cleared and refilled with the same elements; the adapter gets null as its second
        // argument.
        activity.fileList = this.list;
        activity.allFiles.clear();
        activity.allFiles.addAll(this.list);
        SplitScanFileAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setData(activity.fileList, null);
        }
    }

    public UpdateScanFileListTask(SplitScanFileActivity splitScanFileActivity, List list2) {
        this.activity = splitScanFileActivity;
        this.list = list2;
    }
}
