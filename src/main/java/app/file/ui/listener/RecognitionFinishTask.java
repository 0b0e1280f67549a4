/*
 * Runnable that applies the outcome of a single-page recognition to the result-edit activity. Both
 * outcomes re-enable the activity, dismiss the recognizing dialog, stop and hide the scanning
 * image, and finally make the finish button fully opaque and enabled. Success stores the
 * recognized page, switches the recognize-again views and updates the slide fragment with text or
 * table content. Failure shows the retry view and clears the server-cancel flag.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public final class RecognitionFinishTask implements Runnable {
    public final TextRecognitionResultEditActivity activity;
    public final String label;
    public final boolean success;
    public final ScanFile scanFile;

    @Override
    public final void run() {
        activity.enabled = true;
        // recognizingDialog, ivScanning and tvFinish are used without null checks and must be set
        // before this runs.
        activity.recognizingDialog.dismiss();
        activity.ivScanning.clearAnimation();
        activity.ivScanning.setVisibility(View.GONE);
        if (success) {
            // Replaces the first page with the recognized one, so scanFiles must hold at least one
            // entry here.
            activity.scanFiles.set(0, scanFile);
            activity.tvRecognizeFailAgain.setVisibility(View.GONE);
            activity.tvRecognizeAgain.setVisibility(View.VISIBLE);
            activity.editBottom.setVisibility(View.GONE);
            // After a success textMode is always true: a text-mode run selects TEXT, and any other
            // run selects TABLE and then sets textMode.
            if (activity.textMode) {
                activity.selectorMode = TextRecognitionResultEditActivity.SelectorMode.TEXT;
            } else {
                activity.selectorMode = TextRecognitionResultEditActivity.SelectorMode.TABLE;
                activity.textMode = true;
            }
            // Table mode gets status 2 and the Excel result. Other modes get status 1 and the plain
            // recognition text.
            if (activity.tableFlag) {
                TextSlideRecognitionResultFragment slideFragment = activity.slideFragment;
                if (slideFragment != null) {
                    slideFragment.setStatus(2);
                }
            } else {
                TextSlideRecognitionResultFragment slideFragment = activity.slideFragment;
                if (slideFragment != null) {
                    slideFragment.setStatus(1);
                }
            }
            // Each slideFragment use is guarded, so a missing fragment only skips the status and
            // content update; the page replacement and view changes still happen.
            TextSlideRecognitionResultFragment slideFragment = activity.slideFragment;
            if (slideFragment != null) {
                boolean tableMode = activity.tableFlag;
                slideFragment.updateRecognizeResult(tableMode ? scanFile.getExcelResult() : scanFile.getRecognize(), tableMode);
            }
        } else {
            // On failure the retry view is shown, re-recognize is hidden and any pending
            // server-cancel flag is cleared, so the next run starts with it false.
            activity.tvRecognizeFailAgain.setVisibility(View.VISIBLE);
            activity.tvRecognizeAgain.setVisibility(View.GONE);
            // The log line records the flag value before it is cleared.
            LogUtils.log(true, "RecognitionResultEditForSingleActivity", "2 cancelServerRequest and process after finishRecognition and isCancelServerRequest=" + activity.isCancelServerRequest);
            if (activity.isCancelServerRequest) {
                activity.isCancelServerRequest = false;
            }
        }
        activity.tvFinish.setAlpha(1.0f);
        activity.tvFinish.setEnabled(true);
    }

    public RecognitionFinishTask(TextRecognitionResultEditActivity activity, String label, boolean success, ScanFile scanFile) {
        this.activity = activity;
        this.label = label;
        this.success = success;
        this.scanFile = scanFile;
    }
}
