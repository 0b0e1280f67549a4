/*
 * Runnable that turns a current and total count into a whole percentage and shows it as text, such
 * as "40%", on the file list activity's progress view.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ProgressPercentUpdater implements Runnable {
    public final ScanFileListCloudCallback callback;
    public final int current;
    public final int total;

    @Override
    public final void run() {
        ScanFileListCloudCallback self = this.callback;
        // Float division then truncation: 2 of 5 gives 0.4 and then 40. Values over 100 are
        // capped. A total of 0 gives NaN for a current of 0, shown as 0%, or infinity for a
        // positive current, capped to 100%.
        float ratio = this.current * 1.0f / this.total;
        int raw = (int) (ratio * 100.0f);
        int clamped = raw > 100 ? 100 : raw;
        ScanFileListActivity activity = self.activity;
        activity.progressText.setProgress(clamped + "%");
    }

    public ProgressPercentUpdater(ScanFileListCloudCallback scanFileListCloudCallback, int current, int total) {
        this.callback = scanFileListCloudCallback;
        this.current = current;
        this.total = total;
    }
}
