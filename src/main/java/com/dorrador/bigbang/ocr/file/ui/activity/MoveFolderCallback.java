/*
 * Handles callbacks from the move-folder dialog on the scan completion screen. Progress reports
 * and the finished copy are each passed to the main thread through runnables. On completion, the
 * screen's folder gets the dialog's open folder as its parent before a success toast is shown.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.dorrador.bigbang.ocr.resource.R;

public final class MoveFolderCallback implements MoveFolderDialog.CopyCallBack {
    public final ScanCompleteActivity activity;
    public final MoveFolderDialog.Builder builder;

    public MoveFolderCallback(ScanCompleteActivity scanCompleteActivity, MoveFolderDialog.Builder builder) {
        this.activity = scanCompleteActivity;
        this.builder = builder;
    }

    @Override
    public final void finishCopyCallBack() {
        ScanCompleteActivity scanCompleteActivity = this.activity;
        scanCompleteActivity.runOnUiThread(new ScanCompleteDialogTask(scanCompleteActivity, 1));
        Folder folder = scanCompleteActivity.folder;
        MoveFolderDialog.Builder builder = this.builder;
        // If no folder is open in the dialog, the parent id is set to an empty string rather than
        // null.
        folder.setParentFileId(builder.getOpenedFolder() == null ? "" : builder.getOpenedFolder().getId());
        if (builder.getOpenedFolder() == null) {
            scanCompleteActivity.getString(R.string.file_home);
        } else {
            builder.getOpenedFolder().getName();
        }
        ToastUtils.showToast(scanCompleteActivity.getString(R.string.save_success));
        // The follow-up action, kind 9, receives this callback and the builder, and is queued
        // after the toast.
        scanCompleteActivity.runOnUiThread(new ActivityActionRunnable3(this, builder, 9));
    }

    @Override
    public final void onNewFolderSuccess(Folder folder) {
    }

    @Override
    public final void updateProgress(int num, int total) {
        Activity scanCompleteActivity = this.activity;
        // num and total go unchanged into a UiUpdateRunnable of kind 0, so the progress view
        // changes only on the main thread.
        scanCompleteActivity.runOnUiThread(new UiUpdateRunnable(num, total, 0, scanCompleteActivity));
    }
}
