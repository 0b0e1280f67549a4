/*
 * Handles a click on the circle of a folder file list row by selecting that file in the
 * classifying fragment. It needs both a file and a scan callback. It then reports the
 * "select_file_circle" event, clears the fragment's current selection, and passes the file to
 * selectFile.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.file.listener.FolderItemClickListener;
import app.report.EventReporter;

import java.util.Objects;

public final class FolderFileClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile scanFile;

    @Override
    public final void onClick(View view) {
        ScanFolderFileAdapter adapter = this.adapter;
        ScanFolderFile scanFile = this.scanFile;
        Objects.requireNonNull(adapter);
        if (scanFile != null && adapter.scanCallback != null) {
            EventReporter.instance.reportFmBtn("select_file_circle");
            // The scan callback must be a FolderItemClickListener, because the cast needs its
            // fragment field and throws for any other type.
            FolderClassifyFragment fragment = ((FolderItemClickListener) adapter.scanCallback).fragment;
            // The previous selection is reset to -1 and null before selectFile runs with the new
            // file.
            fragment.selectedPosition = -1;
            fragment.selectedFile = null;
            fragment.selectFile(scanFile);
        }
    }

    public FolderFileClickListener(ScanFolderFileAdapter adapter, ScanFolderFile scanFile) {
        this.adapter = adapter;
        this.scanFile = scanFile;
    }
}
