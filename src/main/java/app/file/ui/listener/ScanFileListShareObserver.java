/*
 * Shares the file path emitted by observed data through the activity's share handler.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListShareObserver implements Observer<Object> {
    private final ScanFileListActivity activity;

    public ScanFileListShareObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        // The cast throws ClassCastException if anything other than a String or null is emitted.
        String filePath = (String) data;
        ShareHandler handler = this.activity.shareHandler;
        // With no share handler, the emitted path is ignored.
        if (handler != null) {
            handler.shareFile(handler.hostActivity, handler.shareMode, filePath);
        }
    }
}
