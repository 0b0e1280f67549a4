/*
 * Runnable that shows the fragment's progress dialog with three boolean options captured at
 * construction. FolderUiUpdateRunnable creates it and runs it on the activity's UI thread.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.tasks.LoadingProgressDialog;

public final class FolderCallbackRunnable implements Runnable {
    public final FolderClassifyFragment f;
    public final boolean first, second, third;
    public FolderCallbackRunnable(FolderClassifyFragment folderClassifyFragment, boolean first, boolean second, boolean third) {
        this.f = folderClassifyFragment;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    public final void run() {
        LoadingProgressDialog dialog = this.f.progressDialog;
        // The dialog field is read when run() executes. If the fragment holds no dialog at that
        // moment, the call is skipped instead of throwing.
        if (dialog != null) {
            dialog.showWithOptions(
                    this.first,
                    this.second,
                    this.third
            );
        }
    }
}
