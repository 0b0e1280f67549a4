/*
 * Cancels or shows WordTaskActivity's loading dialog by action code: 0 cancels it, and any other
 * value shows it unless it is already showing. Both do nothing when the dialog has not been
 * created.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public final class WordTaskDialogRunnable implements Runnable {
    public final int action;
    public final WordTaskActivity activity;

    public WordTaskDialogRunnable(WordTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                }
                break;
            default:
                WordTaskActivity activity = this.activity;
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                break;
        }
    }
}
