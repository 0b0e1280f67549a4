/*
 * Shows the fragment's loadingDialog unless it is already showing, so posting this several times
 * never calls show on a visible dialog; loadingDialog must be non-null.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderDialogShower implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderDialogShower(FolderClassifyFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void run() {
        FolderClassifyFragment fm = this.fragment;
        if (!fm.loadingDialog.isShowing()) {
            fm.loadingDialog.show();
        }
    }
}
