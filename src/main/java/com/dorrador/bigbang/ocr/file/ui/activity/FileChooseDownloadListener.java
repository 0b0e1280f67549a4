/*
 * Reports a file download's progress and outcome to the file choose screen's progress dialog, and
 * handles cancel requests. start shows the dialog on the UI thread, progress rewrites its tip with
 * a percentage, and end dismisses it, refreshes the list and goes on to uploadSelectedFolder.
 * error either offers a low-storage dialog or shows a failure tip. The type code matters only in
 * onCancel: 1 routes to the presenter's view, and any other value cancels the cloud download and
 * closes the dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.app.Dialog;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterState;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.ui2.CancelListener;
import app.common.DialogHolder;
import app.common.ShowNoSpaceDialogTask;
import app.ui2.TipDialog;
import app.tasks.CancelCallback;
import app.util3.CommonUtils2;

import io.reactivex.disposables.Disposable;

public final class FileChooseDownloadListener implements DownloadListener, CancelCallback, CancelListener {
    public final FileChooseActivity activity;
    public final int type;

    public FileChooseDownloadListener(FileChooseActivity fileChooseActivity, int type) {
        this.type = type;
        this.activity = fileChooseActivity;
    }

    @Override
    public void end() {
        FileChooseActivity fileChooseActivity = this.activity;
        fileChooseActivity.downloadDialog.dismiss();
        this.activity.adapter.notifyDataSetChanged();
        fileChooseActivity.uploadSelectedFolder();
    }

    @Override
    public void error(int code, String message) {
        long rootDirAvailableBlocks = CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks();
        FileChooseActivity fileChooseActivity = this.activity;
        // less than 10 MB left: show the low storage dialog once
        if (rootDirAvailableBlocks < 10485760 && !fileChooseActivity.downloading) {
            // Once this is set, later errors skip to the else branch and show the download error
            // tip instead of the storage dialog.
            fileChooseActivity.downloading = true;
            ActivityCallback callback = new ActivityCallback(this, 6);
            Dialog memoryDialog = DialogHolder.dialog;
            // No second storage dialog is shown while one is already up; the new one is shown from
            // the topmost activity, which may not be this one.
            if (memoryDialog == null || !memoryDialog.isShowing()) {
                Activity top = ActivityStackManager.getInstance().top();
                if (top != null) {
                    // Confirming the low-storage dialog stops the download (kind 6's onStart); cancelling
                    // only closes the progress dialog (onStop).
                    top.runOnUiThread(new ShowNoSpaceDialogTask(top, new DialogHolder.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            callback.onStart();
                        }

                        @Override
                        public void onCancel() {
                            callback.onStop();
                        }
                    }));
                }
            }
        } else {
            // Error code 200404 returns without touching the dialog.
            if (code == 200404) {
                return;
            }
            TipDialog viewOperator = fileChooseActivity.downloadDialog;
            viewOperator.showTip(AppUtils2.getStringRes(R.string.download_error));
        }
    }

    @Override
    public void onCancel() {
        int type = this.type;
        FileChooseActivity runnable = this.activity;
        switch (type) {
            case 1:
                int flag = FileChooseActivity.FLAG_NONE;
                // Kind 1 reaches the activity through the presenter's attached view; when that
                // view is null, nothing happens.
                IBaseView view = ((PresenterState) runnable.presenter).view;
                if (view != null) {
                    FileChooseActivity activity = (FileChooseActivity) view;
                    activity.runOnUiThread(new DialogRunnable(activity, 4));
                }
                return;
            default:
                ServiceManager.get(ICloudApi.class).cancelDownloadRequest();
                runnable.downloadDialog.dismiss();
                return;
        }
    }

    @Override
    public void onFolderSyncSuccess(String folderId) {
    }

    @Override
    public void onScanFileSyncSuccess(String fileId, String folderId) {
    }

    @Override
    public void progress(int total, int current) {
        // The percentage is current/total scaled to 100 and truncated: 37 of 120 gives 30%. With a
        // total of 0, the float division gives infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        this.activity.downloadDialog.showTip(AppUtils2.getStringFormatted(R.string.download_dsp, new StringBuilder().append((int) (current * 1.0f / total * 100.0f)).append("%").toString()));
    }

    @Override
    public void start(Disposable disposable) {
        FileChooseActivity fileChooseActivity = this.activity;
        // Showing the dialog through runOnUiThread makes it work whichever thread calls start.
        fileChooseActivity.runOnUiThread(() -> fileChooseActivity.downloadDialog.show());
    }
}
