/*
 * Forwards a tap on a scan folder file row to the adapter's toggleSelect, passing the file and
 * holder captured at construction, so the selection logic and its state stay entirely in the
 * adapter.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

public final class ScanFileClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;
    public final FolderHolder holder;

    @Override
    public final void onClick(View v) {
        adapter.toggleSelect(file, holder);
    }

    public ScanFileClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file, FolderHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
    }
}
