/*
 * Receives cloud sync events for ScanFileListActivity and hands most of them to the UI thread as
 * runnables. Sync progress goes to UiActionRunnable kind 7, and errors are throttled before
 * ActivityActionRunnable3 kind 11 shows them. A file update marks the activity as needing a
 * download before sharing. Update and completion events post ScanFileListRefreshTask in mode 1 and
 * mode 0.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.os.IBinder;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable;
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;

import java.util.Locale;

public final class ScanFileListCloudCallback implements ICloudCallback {
    public final ScanFileListActivity activity;

    public ScanFileListCloudCallback(ScanFileListActivity currentActivity) {
        this.activity = currentActivity;
    }


    @Override
    public final void onStart(int status) {
    }

    @Override
    public final void onSyncing(int i, int type) {
        UiActionRunnable runnable = new UiActionRunnable(i, type, 7, this);
        activity.runOnUiThread(runnable);
    }


    @Override
    public final void onSyncError(int type, String msg) {
        // Shows an error only if it differs from the last one shown, at least 500 ms have passed,
        // and it does not contain "canceled" in any case. For example, the same message repeated
        // is always dropped, and a new message 300 ms after the last one is dropped too.
        if (!msg.equals(activity.cachedName) && System.currentTimeMillis() - activity.lastTime >= 500 && !msg.toLowerCase(Locale.ROOT).contains("canceled")) {
            activity.cachedName = msg;
            activity.lastTime = System.currentTimeMillis();
            activity.runOnUiThread(new ActivityActionRunnable3(this, msg, 11));
        }
    }

    @Override
    public final void onScanFileUpdateSuccess(String uuid) {
        // Only the flag is set here. The download runs in ScanFileListRefreshTask mode 0 once all
        // tasks complete.
        if (activity.scanFileList != null) {
            for (int index = 0; index < activity.scanFileList.getAllFiles().size(); index++) {
                if (activity.scanFileList.getAllFiles().get(index).getFileId().equals(uuid)) {
                    activity.needDownloadBeforeShare = true;
                    break;
                }
            }
        }
    }

    @Override
    public final void onFolderUpdateSuccess(String uuid) {

    }

    @Override
    public final void onScanFileSyncSuccess(String localUuid, String uuid) {
        // Runs on the calling thread, unlike the events that are posted as runnables.
        ScanFileListActivity.updateSyncStatus(activity, localUuid, uuid);
    }

    @Override
    public final void onFolderSyncSuccess(String folderName, String uuid) {
    }

    @Override
    public final void onUpdate() {
        // Mode 1 only changes the refresh header's title.
        ScanFileListRefreshTask runnable = new ScanFileListRefreshTask(this,1);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onAllTaskComplete(int status) {
        // Mode 0 performs any pending download, ends the refresh and reloads the folder.
        ScanFileListRefreshTask runnable = new ScanFileListRefreshTask(this,0);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final IBinder asBinder() {
        // No binder backs this callback.
        return null;
    }

    @Override
    public final void onSynKillStateChange(int type, int state) {

    }

    @Override
    public final void onFolderThumbDownloadSuccess(String s) {

    }
}
