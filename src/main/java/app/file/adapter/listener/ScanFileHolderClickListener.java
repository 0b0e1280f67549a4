/*
 * Hands a tap to ScanFolderFileAdapter.toggleSelect with the file and holder fixed when the
 * listener was created; it keeps no state of its own and behaves the same as
 * ScanFileClickListener.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

public final class ScanFileHolderClickListener implements View.OnClickListener {
    public final ScanFolderFileAdapter adapter;
    public final ScanFolderFile file;
    public final FolderHolder holder;

    @Override
    public final void onClick(View v) {
        adapter.toggleSelect(file, holder);
    }

    public ScanFileHolderClickListener(ScanFolderFileAdapter adapter, ScanFolderFile file, FolderHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
    }
}
