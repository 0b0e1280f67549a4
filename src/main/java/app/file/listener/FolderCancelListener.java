/*
 * Cancel callback for the loading progress dialog. When the dialog reports a cancel, it casts the
 * fragment's presenter to OfficeFilePresenter and calls its cancel().
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.scan.task.OfficeFilePresenter;
import app.ui.dialog2.LoadingProgressDialog;

public class FolderCancelListener implements LoadingProgressDialog.CancelListener {
    public final FolderClassifyFragment f;

    public FolderCancelListener(FolderClassifyFragment folderClassifyFragment) {
        this.f = folderClassifyFragment;
    }

    @Override
    public void onCancel() {
        ((OfficeFilePresenter) this.f.presenter).cancel();
    }
}
