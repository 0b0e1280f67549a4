/*
 * Click handler for a folder's select checkbox in the file chooser. It toggles the folder's
 * selection flag and keeps the adapter's selection lists in step. The folder goes in selectedFiles
 * for every type, and also in tempFiles for "doc_scan" rows and cachedFiles for "certificate"
 * rows. Finally it sets the checkbox from the new flag.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileChooseAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.Objects;

public class FolderSelectClickListener implements View.OnClickListener {

    public final FileChooseAdapter adapter;
    public final ScanFolderFile scanFile;
    public final int position;
    public final FolderHolder holder;

    public FolderSelectClickListener(FileChooseAdapter adapter, ScanFolderFile scanFile, int position, FolderHolder holder) {
        this.adapter = adapter;
        this.scanFile = scanFile;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        adapter.selectedFiles = adapter.selectedFiles;
        // On the deselect path, every removal is guarded by contains, so a folder that is missing
        // from a list is ignored.
        if (scanFile.isSelect()) {
            scanFile.setSelect(false);

            if (adapter.selectedFiles.contains(scanFile)) {
                adapter.selectedFiles.remove(scanFile);
            }

            // The type comes from the adapter's row at the stored position, not from scanFile, so
            // that position must still point at this row. Matching ignores case.
            if ("doc_scan".equalsIgnoreCase(adapter.files.get(position).getType())) {
                if (adapter.tempFiles.contains(scanFile)) {
                    adapter.tempFiles.remove(scanFile);
                }
            } else if ("certificate".equalsIgnoreCase(adapter.files.get(position).getType())) {
                if (adapter.cachedFiles.contains(scanFile)) {
                    adapter.cachedFiles.remove(scanFile);
                }
            }
        } else {
            scanFile.setSelect(true);
            // On the select path, the contains checks keep each list free of duplicates when the
            // same folder is selected again.
            if (!adapter.selectedFiles.contains(scanFile)) {
                adapter.selectedFiles.add(scanFile);
            }

            if ("doc_scan".equalsIgnoreCase(adapter.files.get(position).getType())) {
                if (!adapter.tempFiles.contains(scanFile)) {
                    adapter.tempFiles.add(scanFile);
                }
            } else if ("certificate".equalsIgnoreCase(adapter.files.get(position).getType())) {
                if (!adapter.cachedFiles.contains(scanFile)) {
                    adapter.cachedFiles.add(scanFile);
                }
            }
        }
        // The checkbox mirrors the flag as it stands after the toggle above.
        holder.checkBox.setChecked(scanFile.isSelect());
        Objects.requireNonNull(adapter);
    }
}
