/*
 * Passes a plain tap on a scan folder file to the adapter's scan callback as an item click with
 * the file and its position. It does nothing when either the file or the callback is null.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;

import app.file.listener.FolderFileEntry;

public final class ScanFileItemClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;
    public final int position;

    @Override
    public final void onClick(View v) {
        ScanFolderFileAdapter adapter = this.adapter;
        ScanFolderFile file = this.file;
        int position = this.position;
        if (file != null) {
            ScanFolderFileAdapter.ScanCallback callback = adapter.scanCallback;
            if (callback != null) {
                ((FolderFileEntry) callback).onItemClick(file, position);
            }
        }
    }

    public ScanFileItemClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }
}
