/*
 * Moves the secondary album loader's loading state onto the UI thread in two steps: any non-zero
 * id, built with a ScannerCallbacks target, reposts itself as id 0 through the activity's
 * runOnUiThread, and id 0 shows the loader with the flag passed through.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.app.Activity;

import app.tasks.LoadingProgressDialog;

public final class ScannerCallbackRunnable implements Runnable {
    public final int actionId;
    public final Object target;
    public final boolean flag;

    public ScannerCallbackRunnable(Object target, int actionId, boolean flag) {
        this.actionId = actionId;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0x00: {
                LoadingProgressDialog dialog = ((ScannerActivity) target).albumLoaderSecondary;
                // The loader may not exist yet, in which case the call does nothing.
                if (dialog != null) {
                    dialog.showWithOptions(true, true, this.flag);
                }
                return;
            }

            default: {
                Activity activity = ((ScannerCallbacks) target).activity;
                activity.runOnUiThread(new ScannerCallbackRunnable(activity, 0, this.flag));
            }
        }
    }
}
