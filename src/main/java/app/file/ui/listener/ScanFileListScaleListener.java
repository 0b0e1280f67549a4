/*
 * Keeps a reference to the scan file list activity as the pager's scale-change callback; it
 * declares no method body of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageScaleChangeListener;

public final class ScanFileListScaleListener implements RvViewPageScaleChangeListener.ScaleChangeCallback {

    public final ScanFileListActivity activity;

    public ScanFileListScaleListener(ScanFileListActivity activity) {
        this.activity = activity;
    }
}
