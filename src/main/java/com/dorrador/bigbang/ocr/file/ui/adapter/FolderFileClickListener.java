/*
 * Handles taps on a file in the folder classify list. Each action goes through the adapter's
 * listener to the FolderClassifyFragment. Types 0 and 2 open the file, type 1 logs an event and
 * enters selection mode, and any other type runs the secondary click action. Every branch does
 * nothing when the adapter has no listener.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderFileClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;
    public final int type;

    /**
     * The two-argument form always uses type 1, the selection-mode entry.
     */
    public FolderFileClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file) {
        this.type = 1;
        this.adapter = adapter;
        this.file = file;
    }

    /**
     * Only adapter, file and type are kept; the action is chosen by type.
     */
    public FolderFileClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file, int position, int type) {
        this.adapter = adapter;
        this.file = file;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                FolderClassifyCallback callback = adapter.getListener();
                if (callback != null) {
                    FolderClassifyFragment.onFileClick(callback.fragment, file);
                }
                break;
            }
            case 1: {
                if (adapter.getListener() != null) {
                    // The tap is reported before selection mode starts, and only when a listener
                    // exists.
                    VCodeTracker.INSTANCE.reportFileBtn("select_file_circle");
                    FolderClassifyFragment fragment = adapter.getListener().fragment;
                    FolderClassifyFragment.enterSelectionMode(fragment, file);
                }
                break;
            }
            case 2: {
                FolderClassifyCallback callback = adapter.getListener();
                if (callback != null) {
                    FolderClassifyFragment.onFileClick(callback.fragment, file);
                }
                break;
            }
            // Any type other than 0, 1 or 2 calls onFileSecondaryClick rather than onFileClick.
            default: {
                FolderClassifyCallback callback = adapter.getListener();
                if (callback != null) {
                    FolderClassifyFragment.onFileSecondaryClick(callback.fragment, file);
                }
                break;
            }
        }
    }
}
