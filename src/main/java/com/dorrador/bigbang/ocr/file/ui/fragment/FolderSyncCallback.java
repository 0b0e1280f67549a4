/*
 * Receives cloud sync events for the folder screen and passes their UI work to the fragment's
 * handler or UI thread. onStart shows local loading and onAllTaskComplete hides it, as does
 * onSyncError. When the fragment has no handler, the event's UI work is dropped. Error toasts are
 * thinned out by comparing each message with the last one shown and the time it was shown, both
 * kept on the fragment.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.os.Handler;
import android.os.IBinder;

import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable;

import java.util.Locale;


public final class FolderSyncCallback implements ICloudCallback {
    public final FolderClassifyFragment fragment;

    public FolderSyncCallback(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final IBinder asBinder() {
        // Returning null means this callback is passed around as a plain object, with no binder of
        // its own.
        return null;
    }

    @Override
    public final void onAllTaskComplete(int code) {
        FolderClassifyFragment fragment = this.fragment;
        // Loading is hidden before the refresh task is posted, so the spinner goes even when no
        // handler exists.
        FolderClassifyFragment.hideLocalLoadingFrom(fragment);
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new FolderTaskRunnable(this, 1));
        }
    }

    @Override
    public final void onFolderSyncSuccess(String fileId, String data) {
        // Runs on the calling thread, with no handler hop.
        FolderClassifyFragment.callRefreshFolderSyncStatus(this.fragment, fileId);
    }

    @Override
    public final void onFolderThumbDownloadSuccess(String fileId) {
        FolderClassifyFragment fragment = this.fragment;
        String processName = FolderClassifyFragment.CURRENT_PROCESS_NAME;
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new FolderRefreshTask(this, 0));
        }
    }

    @Override
    public final void onFolderUpdateSuccess(String fileId) {
    }

    @Override
    public final void onScanFileSyncSuccess(String fileId, String data) {
    }

    @Override
    public final void onScanFileUpdateSuccess(String fileId) {
    }

    @Override
    public final void onStart(int code) {
        // Pairs with the hide calls in onAllTaskComplete and onSyncError.
        FolderClassifyFragment.showLocalLoadingFrom(this.fragment);
    }

    @Override
    public final void onSynKillStateChange(int state, int extra) {
    }

    @Override
    public final void onSyncError(int code, String message) {
        FolderClassifyFragment fragment = this.fragment;
        FolderClassifyFragment.hideLocalLoadingFrom(fragment);
        // A toast is skipped when the message equals the last one shown, when the last toast was
        // under 500 ms ago, or when the text contains "canceled" in any case; a skipped error only
        // runs FolderRefreshTask type 2 on the UI thread.
        if (message.equals(FolderClassifyFragment.getToastMsg(fragment)) || System.currentTimeMillis() - FolderClassifyFragment.getLastToastTime(fragment) < 500 || message.toLowerCase(Locale.ROOT).contains("canceled")) {
            fragment.getActivity().runOnUiThread(new FolderRefreshTask(this, 2));
            return;
        }
        // Message and time are stored before posting, so an identical error a second later is
        // suppressed by the equality check.
        FolderClassifyFragment.setToastMsg(fragment, message);
        FolderClassifyFragment.setLastToastTime(fragment, System.currentTimeMillis());
        Handler handler = FolderClassifyFragment.getHandler(fragment);
        if (handler != null) {
            handler.post(new ActionRunnable(this, message, code, 1));
        }
    }

    @Override
    public final void onSyncing(int progress, int total) {
        Handler handler = FolderClassifyFragment.getHandler(this.fragment);
        if (handler != null) {
            // Progress and total are passed unchanged to the UI-thread updater; type 2 selects its
            // branch.
            handler.post(new ResultProgressUpdater(progress, total, 2, this));
        }
    }

    @Override
    public final void onUpdate() {
        Handler handler = FolderClassifyFragment.getHandler(this.fragment);
        if (handler != null) {
            handler.post(new FolderRefreshTask(this, 1));
        }
    }
}
