package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Runnable that shows the list screen's waiting dialog. There is no null check, so waitingDialog
 * must exist before this runs.
 */
public final class ShowDialogRunnable implements Runnable {
    public final ScanFileListActivity activity;

    @Override
    public void run() {
        this.activity.waitingDialog.show();
    }

    public ShowDialogRunnable(ScanFileListActivity activity) {
        this.activity = activity;
    }
}
