/*
 * Pushes a progress/total pair into the folder fragment's loading dialog and hides loading once
 * the two are equal. Nothing happens, including the hide, when the dialog is null.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.ui.dialog2.LoadingProgressDialog;

public final class ProgressUpdateRunnable implements Runnable {
    public final FolderClassifyFragment fragment;
    public final int progress;
    public final int total;

    public ProgressUpdateRunnable(FolderClassifyFragment fragment, int progress, int total) {
        this.fragment = fragment;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        FolderClassifyFragment folderClassifyFragment = fragment;
        int intValue = progress;
        int intValue2 = total;
        LoadingProgressDialog loadingProgressDialog = folderClassifyFragment.progressDialog;
        if (loadingProgressDialog != null) {
            loadingProgressDialog.updateProgress(intValue, intValue2);
            // Equal values end loading, e.g. 5 of 5. A total of 0 with progress 0 also ends it at
            // once, while progress past the total never does.
            if (intValue == intValue2) {
                folderClassifyFragment.hideLoading();
            }
        }
    }
}
