/*
 * Packs a page index, page count, progress and maximum into a Runnable so a progress update can be
 * posted to whichever target the kind selects. Kinds 0 and 1 update the folder fragment, either
 * directly or through a callback's fragment field; kind 2 updates the scanner activity's loading
 * dialog. Any other kind takes the activity held by scanner callbacks and posts a new kind 2
 * runnable on that activity's UI thread, so the dialog is only touched there.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.app.Activity;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerCallbacks;

import app.tasks.LoadingProgressDialog;

public final class ProgressRunnable implements Runnable {
    /**
     * Its runtime type must match the kind, or the cast in run throws ClassCastException: fragment
     * for 0, callback for 1, ScannerActivity for 2, ScannerCallbacks otherwise.
     */
    public final Object target;
    public final int kind;
    public final int pageIndex;
    public final int pageCount;
    public final int progress;
    public final int maxProgress;

    public ProgressRunnable(Object target, int pageIndex, int pageCount, int progress, int maxProgress, int kind) {
        this.kind = kind;
        this.target = target;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.progress = progress;
        this.maxProgress = maxProgress;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FolderClassifyFragment.callUpdateInputLoadProgress((FolderClassifyFragment) this.target, this.pageIndex, this.pageCount, this.progress, this.maxProgress);
                return;
            case 1:
                ((FolderClassifyCallback) this.target).fragment.updateInputLoadProgress(this.pageIndex, this.pageCount, this.progress, this.maxProgress);
                return;
            case 2:
                LoadingProgressDialog progressDialog = ((ScannerActivity) target).albumLoaderSecondary;
                // With no dialog present the update is simply dropped.
                if (progressDialog != null) {
                    progressDialog.updateProgressCounts(pageIndex, pageCount, progress, maxProgress);
                }
                return;
            default:
                Activity activity;
                ScannerCallbacks scannerCallbacks = (ScannerCallbacks) this.target;
                activity = scannerCallbacks.activity;
                // The activity becomes the new target, and kind 2 casts it to ScannerActivity, so
                // the callbacks' activity has to be one.
                activity.runOnUiThread(new ProgressRunnable(activity, this.pageIndex, pageCount, progress, maxProgress, 2));
        }
    }
}
