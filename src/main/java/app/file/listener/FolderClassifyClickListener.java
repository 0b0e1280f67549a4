/*
 * Forwards a click to the fragment's presenter, asking it to load the folders currently selected
 * in the fragment's folder adapter with a second argument of 1.
 */
package app.file.listener;

import android.view.View;

import app.scan.task.OfficeFilePresenter;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderClassifyClickListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;

    public FolderClassifyClickListener(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((OfficeFilePresenter) this.fragment.presenter).loadFolders(this.fragment.folderAdapter.getSelectedFolders(), 1);
    }
}
