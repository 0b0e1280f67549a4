/*
 * Handles a click on a folder file list row by passing the row's file and position to the
 * adapter's scan callback. It does nothing when either the file or the callback is null. It
 * reports no event and leaves the fragment's selection alone; onItemClick does all the handling.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;

import app.file.listener.FolderItemClickListener;

import java.util.Objects;

/**
 *文件夹选择事件
 */
public final class FolderFileItemClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile scanFile;
    public final int position;

    @Override
    public final void onClick(View view) {
        ScanFolderFileAdapter adapter=this.adapter;
        ScanFolderFile scanFile=this.scanFile;
        int position=this.position;
        Objects.requireNonNull(adapter);
        if (scanFile != null) {
            ScanFolderFileAdapter.ScanCallback scanCallback = adapter.scanCallback;
            // The callback must be a FolderItemClickListener, because the cast throws for any
            // other ScanCallback type.
            if (scanCallback != null) {
                ((FolderItemClickListener) scanCallback).onItemClick(scanFile, position);
            }
        }
    }

    public FolderFileItemClickListener(ScanFolderFileAdapter adapter, ScanFolderFile scanFile, int position) {
        this.adapter = adapter;
        this.scanFile = scanFile;
        this.position = position;
    }
}
