/*
 * Shows ScanCompleteActivity's progress helper when the mode is 0 and cancels it for any other
 * mode. One class thus covers both the start and the end of a wait.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public final class ScanCompleteDialogTask implements Runnable {
    public final int mode;
    public final ScanCompleteActivity activity;

    public ScanCompleteDialogTask(ScanCompleteActivity currentActivity, int mode) {
        this.mode = mode;
        this.activity = currentActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.progressHelper.show();
                break;
            default:
                activity.progressHelper.cancel();
                break;

        }
    }
}
