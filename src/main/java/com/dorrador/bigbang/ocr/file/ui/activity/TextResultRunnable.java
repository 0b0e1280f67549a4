/*
 * Runs one UI step on TextRecognitionResultEditActivity, picked by kind. Kinds 0 and 1 show and
 * cancel the recognizing dialog, 2 re-enables the recognize-again button, and 3 reports edit event
 * "3", sets the result and finishes. Any other kind reselects the current page in the
 * recognize-again controller. Callers post it with runOnUiThread so these view changes happen on
 * the main thread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public final class TextResultRunnable implements Runnable {

    public final int kind;

    public final TextRecognitionResultEditActivity activity;

    public TextResultRunnable(TextRecognitionResultEditActivity textRecognitionResultEditActivity, int i) {
        this.kind = i;
        this.activity = textRecognitionResultEditActivity;
    }

    @Override
    public final void run() {
        TextRecognitionResultEditActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.recognizingDialog.show();
                return;
            }
            case 1: {
                activity.recognizingDialog.cancel();
                return;
            }
            case 2: {
                activity.tvRecognizeAgain.setEnabled(true);
                return;
            }
            case 3: {
                activity.reportEditEvent("3");
                // The event is reported and the result set before finish, so both happen while the
                // activity is still open.
                activity.setResultIntent();
                activity.finish();
                return;
            }
            default: {
                activity.recognizeAgainController.selectPage(activity.getCurrentPosition(), false);
                return;
            }
        }
    }
}
