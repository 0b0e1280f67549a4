/*
 * Forwards every click to the activity's dialog controller to cancel its dialog; the clicked view
 * is not used.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Cancels the dialog of ScanFileListActivity on click.
 */
public final class ScanFileListDismissListener implements View.OnClickListener {
    public final ScanFileListActivity activity;

    public ScanFileListDismissListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialogController.cancelDialog();
    }
}
