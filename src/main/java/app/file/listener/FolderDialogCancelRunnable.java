/*
 * Cancels the fragment's cancelableDialog only when one exists and is currently on screen, so
 * running this with no dialog, or with one already closed, does nothing.
 */
package app.file.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderDialogCancelRunnable implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderDialogCancelRunnable(FolderClassifyFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void run() {
        Dialog d = this.fragment.cancelableDialog;
        if (d != null && d.isShowing()) {
            this.fragment.cancelableDialog.cancel();
        }
    }
}
