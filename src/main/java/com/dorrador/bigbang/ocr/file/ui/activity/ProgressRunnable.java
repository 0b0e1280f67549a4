/*
 * Captures one current/total pair and, when run, passes it to the given activity's progress
 * helper.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public class ProgressRunnable implements Runnable {
    private final ScanCompleteActivity activity;
    private final int current;
    private final int total;

    public ProgressRunnable(ScanCompleteActivity _a, int _c, int _t) {
        this.activity = _a;
        this.current = _c;
        this.total = _t;
    }

    @Override
    public void run() {
        // If the helper is null at run time, this update is dropped without error.
        if (activity.progressHelper != null) {
            activity.progressHelper.updateProgress(current, total);
        }
    }
}
