/*
 * Handles the delete confirmation on the A4 adjust screen. It reports the click and drops every
 * file of the current group from the activity's file cache. It then posts an A4FinishTask for that
 * same group to the view model's background queue.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.file.task.A4FinishTask;
import app.report.EventReporter;

import java.util.ArrayList;

public final class A4DeleteFilesClickListener implements View.OnClickListener {
    public final A4AdjustActivity activity;

    public A4DeleteFilesClickListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_del_define");
        // Cache removal is skipped when the cache or the current group's list is null. The group
        // lookup is repeated for the loop itself.
        if (activity.fileCache != null && activity.fileList.getGroupFiles(activity.getCurrentGroupIndex()) != null) {
            for (ScanFile scanFile : activity.fileList.getGroupFiles(activity.getCurrentGroupIndex())) {
                activity.fileCache.remove(scanFile.getFileId());
            }
        }

        // Without a page adapter, nothing is queued and deleteCount stays unchanged, even though
        // the cache entries were already removed above.
        if (activity.pageAdapter != null) {
            activity.deleteCount++;
            A4AdjustViewModel a4AdjustViewModel = activity.viewModel;
            final ArrayList<ScanFile> groupFiles = activity.fileList.getGroupFiles(activity.getCurrentGroupIndex());
            a4AdjustViewModel.postBackground(new A4FinishTask(a4AdjustViewModel, groupFiles));
        }
    }
}
