/*
 * Click handler on ScanFileListActivity that starts a background job in ScanFileListViewModel,
 * chosen by the activity's mode. In select mode it queues a folder task. In big-picture mode it
 * queues the files at the current page. Otherwise it queues the selected files, counting all files
 * only when the list has at most one entry. Every branch needs a non-null folder, and, where files
 * are passed, at least one file, or nothing runs.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import app.card.TaskRunnable;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import app.app.tasks.SwitchRunnable;

import java.util.ArrayList;

public final class ScanFileListClickListener implements View.OnClickListener {
    public final ScanFileListActivity activity;
    public final boolean selectMode;

    public ScanFileListClickListener(ScanFileListActivity scanFileListActivity, boolean selectMode) {
        this.activity = scanFileListActivity;
        this.selectMode = selectMode;
    }

    @Override
    public final void onClick(View view) {
        // selectMode is checked before bigPicMode, so select mode wins when both are set.
        if (this.selectMode) {
            int defaultFlag = ScanFileListActivity.defaultValue;
            ScanFileListViewModel viewModel = (ScanFileListViewModel) this.activity.viewModel;
            Folder folder = this.activity.mFolder;

            viewModel.getClass();
            if (folder != null) {
                BaseViewModel.runInBackground(new TaskRunnable(21, viewModel, folder, false));
            }
        } else if (this.activity.bigPicMode) {
            int currentFilePosition = this.activity.getCurrentPosition();
            ArrayList files = new ArrayList<>();
            // The files at the current position are copied into a new list before being handed to
            // the background job with that position.
            files.addAll(this.activity.scanFileList.getFiles(currentFilePosition));

            ScanFileListViewModel viewModel = (ScanFileListViewModel) this.activity.viewModel;
            Folder folder = this.activity.mFolder;

            viewModel.getClass();
            if (!(folder == null || files.size() == 0)) {
                BaseViewModel.runInBackground(new com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(viewModel, files, folder, currentFilePosition, 7));
            }
        } else if (this.activity.scanFileList == null || this.activity.scanFileList.size2() > 1) {
            ScanFileListViewModel viewModel = (ScanFileListViewModel) this.activity.viewModel;
            Folder folder = this.activity.mFolder;
            ArrayList selectedFiles = this.activity.getSelectedFilesWithAll(false);

            viewModel.getClass();
            if (!(folder == null || selectedFiles.size() == 0)) {
                BaseViewModel.runInBackground(new SwitchRunnable(viewModel, selectedFiles, 27, folder));
            }
        } else {
            ScanFileListViewModel viewModel = (ScanFileListViewModel) this.activity.viewModel;
            Folder folder = this.activity.mFolder;
            ArrayList selectedFiles = this.activity.getSelectedFilesWithAll(true);

            viewModel.getClass();
            if (!(folder == null || selectedFiles.size() == 0)) {
                BaseViewModel.runInBackground(new SwitchRunnable(viewModel, selectedFiles, 27, folder));
            }
        }
    }
}
