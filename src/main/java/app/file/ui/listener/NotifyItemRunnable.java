package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Runnable that refreshes one row of the scan file list. changedPosition is read when run
 * executes, not when the runnable is created.
 */
public final class NotifyItemRunnable implements Runnable {
    public final ScanFileListActivity activity;

    @Override
    public void run() {
        ScanFileListActivity activity = this.activity;
        activity.adapter.notifyItemChanged(activity.changedPosition);
    }

    public NotifyItemRunnable(ScanFileListActivity activity) {
        this.activity = activity;
    }
}
