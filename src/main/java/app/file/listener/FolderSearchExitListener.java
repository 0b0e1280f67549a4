/*
 * Leaves the folder edit mode after deleting the files selected in it. The normal title bar and
 * bottom tab come back, the edit bars are hidden and the adapter's mode and highlight are reset.
 * The selected files are subtracted from the fragment's count and deleted before the selection is
 * cleared.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.List;
import java.util.Objects;

public final class FolderSearchExitListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;

    public FolderSearchExitListener(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    public final void onClick(View view) {
        FolderClassifyFragment folderClassifyFragment = this.fragment;
        folderClassifyFragment.showLoading();
        folderClassifyFragment.titleBar.setVisibility(0);
        folderClassifyFragment.editTitleBar.setVisibility(8);
        folderClassifyFragment.editMenuBar.setVisibility(8);
        ScanFolderFileAdapter scanFolderFileAdapter = FolderClassifyFragment.getAdapter(folderClassifyFragment);
        // An empty mode, highlighting off and highlight position -1 reset the adapter's listing
        // state; notifyDataSetChanged then rebinds every row.
        scanFolderFileAdapter.setMode("");
        scanFolderFileAdapter.setHighlightEnabled(false);
        scanFolderFileAdapter.setHighlightPosition(-1);
        scanFolderFileAdapter.notifyDataSetChanged();
        // The selection is read before clearSelection below, so the count and the deletion use the
        // files that were selected. For example, fileCount 10 with 3 selected becomes 7.
        List<ScanFolderFile> list = FolderClassifyFragment.getAdapter(folderClassifyFragment).getSelectedFiles();
        folderClassifyFragment.fileCount -= list.size();
        Objects.requireNonNull(FolderClassifyFragment.getAdapter(folderClassifyFragment));
        folderClassifyFragment.deleteFolderFiles(list);
        FolderClassifyFragment.getAdapter(folderClassifyFragment).clearSelection();
        folderClassifyFragment.bottomTab.setVisibility(0);
        folderClassifyFragment.editBottomBar.setVisibility(8);
        folderClassifyFragment.setEditMode(false);
    }
}
