/*
 * Starts multi-select mode in the folder classify fragment when a file row is long-pressed, after
 * reporting a select_file_press event.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.file.listener.FolderFileEntry;
import app.report.EventReporter;

public final class ScanFileLongClickListener implements View.OnLongClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;

    @Override
    public final boolean onLongClick(View v) {
        // True is returned on every path, including this early exit, so the long press is always
        // consumed and no click follows it.
        if (file == null || adapter.scanCallback == null) return true;
        EventReporter.instance.reportEvent("select_file_press");
        FolderClassifyFragment fragment = ((FolderFileEntry) adapter.scanCallback).fragment;
        // Any single-item selection held by the fragment is cleared before select mode starts with
        // this file.
        fragment.selectedPosition = -1;
        fragment.selectedFile = null;
        fragment.enterSelectMode(file);
        return true;
    }

    public ScanFileLongClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file) {
        this.adapter = adapter;
        this.file = file;
    }
}
