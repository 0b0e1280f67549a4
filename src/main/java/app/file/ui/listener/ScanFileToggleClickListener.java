/*
 * Click listener that calls setEditMode(Boolean.FALSE) on the scan file list; whatever the current
 * mode, it only ever switches edit mode off.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileToggleClickListener implements View.OnClickListener {
    private final ScanFileListActivity activity;

    public ScanFileToggleClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        {
            activity.setEditMode(Boolean.FALSE);
        }
    }
}
