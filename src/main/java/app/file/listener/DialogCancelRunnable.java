/*
 * A task, usually posted, that cancels the fragment's pending dialog if one is set when it runs.
 * The field is read at run time, so it cancels whatever dialog the fragment holds at that moment.
 */
package app.file.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class DialogCancelRunnable implements Runnable {
    public final FolderClassifyFragment fragment;

    public DialogCancelRunnable(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Dialog toCancel = fragment.pendingDialog;
        if (toCancel != null) {
            toCancel.cancel();
        }
    }
}
