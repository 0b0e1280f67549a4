/*
 * Shows or cancels one of FileChooseActivity's three dialogs, picked by kind. Kinds 0 and 1 show
 * and cancel loadingDialog, 2 shows confirmDialog with all three options true, and 3 cancels
 * confirmDialog. Kind 4 cancels permissionDialog, and any other kind shows it. Every branch checks
 * its dialog for null first, so running it before a dialog exists does nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;

import app.ui2.TipDialog;
import app.tasks.LoadingProgressDialog;

public final class DialogRunnable implements Runnable {

    public final int kind;

    public final FileChooseActivity activity;

    public DialogRunnable(FileChooseActivity fileChooseActivity, int i) {
        this.kind = i;
        this.activity = fileChooseActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TipDialog tipDialog = this.activity.loadingDialog;
                if (tipDialog != null) {
                    tipDialog.show();
                    return;
                }
                return;
            }
            case 1: {
                Dialog dialog = this.activity.loadingDialog;
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            case 2: {
                LoadingProgressDialog loadingProgressDialog = this.activity.confirmDialog;
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.showWithOptions(true, true, true);
                    return;
                }
                return;
            }
            case 3: {
                FileChooseActivity activity = this.activity;
                Dialog dialog = activity.confirmDialog;
                // Cancel is called only on a confirm dialog that is currently showing; a hidden
                // one is left as it is.
                if (dialog != null && dialog.isShowing()) {
                    activity.confirmDialog.cancel();
                    return;
                }
                return;
            }
            case 4: {
                FileChooseActivity activity = this.activity;
                Dialog dialog = activity.permissionDialog;
                // As with kind 3, the permission dialog is cancelled only while it is showing.
                if (dialog != null && dialog.isShowing()) {
                    activity.permissionDialog.cancel();
                    return;
                }
                return;
            }
            default: {
                // Here permissionDialog is read as a LoadingProgressDialog and shown with plain
                // show.
                LoadingProgressDialog dialog = this.activity.permissionDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            }
        }
    }
}
