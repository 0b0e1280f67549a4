/*
 * Puts the folder classify list into selection mode, starting from the long-pressed file, and logs
 * the press.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderFileLongClickListener implements View.OnLongClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;

    public FolderFileLongClickListener(ScanFolderFileAdapter scanFolderFileAdapter, ScanFolderFile scanFolderFile) {
        this.adapter = scanFolderFileAdapter;
        this.file = scanFolderFile;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.getListener() != null) {
            VCodeTracker.INSTANCE.reportFileBtn("select_file_press");
            FolderClassifyFragment fragment = adapter.getListener().fragment;
            FolderClassifyFragment.enterSelectionMode(fragment, file);
        }
        // Returns true even with no listener, so the long press is always consumed and no ordinary
        // click follows it.
        return true;
    }
}
