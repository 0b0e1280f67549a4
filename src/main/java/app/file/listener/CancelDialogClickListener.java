/*
 * Cancels the folder dialog held by the given FolderClassifyFragment when a view is clicked. The
 * fragment's folderDialog field is read at click time, not at construction.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class CancelDialogClickListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;

    public CancelDialogClickListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.folderDialog.cancelDialog();
    }
}
