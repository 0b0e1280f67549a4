/*
 * Reloads the file list screen by calling updateFileList with null when the observed value is
 * true. False values are ignored, and each value must be a non-null Boolean.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListObserver3 implements Observer {
    public final ScanFileListActivity activity;

    public ScanFileListObserver3(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        ScanFileListActivity activity = this.activity;
        if (((Boolean) it).booleanValue()) {
            activity.updateFileList(null);
        }
    }
}
