/*
 * Forwards a click in the scan file list to the activity's action handler with TRUE.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListClickListener implements View.OnClickListener {
    private final ScanFileListActivity activity;

    public ScanFileListClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; every click passes Boolean.TRUE.
        this.activity.onActionClick(Boolean.TRUE);
    }
}
