/*
 * Handles the delete confirmation for the current page group on the A4 adjust screen. It reports
 * the click, counts the deletion and posts an A4FinishTask for the group's files to the view
 * model's background queue.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.file.task.A4FinishTask;
import app.report.EventReporter;

import java.util.ArrayList;

public final class A4DeletePageClickListener implements View.OnClickListener {
    public final A4AdjustActivity activity;

    public A4DeletePageClickListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_del_define");
        int curFileGroupIdx = activity.getCurrentGroupIndex();
        // Returns early when the file list is missing or the index is past the last group. For
        // example, index 3 with groupCount 3 touches neither deleteCount nor the queue.
        if (activity.fileList == null || activity.fileList.groupCount() <= curFileGroupIdx) {
            return;
        }
        // deleteCount only grows after the bounds check passes, so it matches the number of tasks
        // actually posted.
        activity.deleteCount++;
        A4AdjustViewModel a4AdjustViewModel = activity.viewModel;
        final ArrayList<ScanFile> groupFiles = activity.fileList.getGroupFiles(curFileGroupIdx);
        a4AdjustViewModel.postBackground(new A4FinishTask(a4AdjustViewModel, groupFiles));
    }
}
