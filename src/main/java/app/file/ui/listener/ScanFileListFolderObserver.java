/*
 * Keeps the scan file list screen's folder in step with observed changes and refreshes the title
 * each time.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListFolderObserver implements Observer {
    public final ScanFileListActivity activity;

    public ScanFileListFolderObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ScanFileListActivity outer = this.activity;
        // The folder is stored before getTitleText is called, so the title is read after the new
        // folder is in place.
        outer.folder = (Folder) value;
        outer.mTitle.setText(outer.getTitleText());
    }
}
