/*
 * Finishes a text recognition run on the result edit screen. The screen then either syncs the
 * results it has, or reports the new state and saves the result pages. The progress UI is closed
 * first on every path. The save goes through the presenter's observable, and
 * TextRecognitionSaveConsumer refreshes the screen when it emits.
 */
package app.file.ui.listener;

import app.scan.task.ScanFilePresenter;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import java.util.ArrayList;

public final class RecognitionFinishRunnable implements Runnable {
    public final /* synthetic */ TextRecognitionResultEditActivity activity;
    public final /* synthetic */ String label;
    public final /* synthetic */ boolean cancelled;
    public final /* synthetic */ ArrayList results;
    public final /* synthetic */ ArrayList extras;
    public final /* synthetic */ boolean showResult;

    @Override // java.lang.Runnable
    public final void run() {
        TextRecognitionResultEditActivity editActivity = this.activity;
        boolean cancelled = this.cancelled;
        ArrayList results = this.results;
        boolean showResult = this.showResult;
        // Both the translating dialog and the scanning indicator are closed before branching, so
        // neither stays on screen whichever path follows.
        editActivity.translatingDialog.dismiss();
        editActivity.ivScanning.setVisibility(android.view.View.GONE);
        // A cancelled run still pushes whatever results exist into the slide fragment when one is
        // attached, and it never starts a save.
        if (cancelled) {
            TextSlideRecognitionResultFragment fragment = editActivity.slideFragment;
            if (fragment != null) {
                fragment.syncRecognizeResults(results);
            }
            editActivity.onImageChanged();
        } else {
            LogUtils.log(true, "RecognitionResultEditForSingleActivity",
                    AppUtils.newBuilderWith("cancelServerRequest and process after finishRecognition and isCancelServerRequest=")
                    .append(editActivity.isCancelServerRequest).toString());
            // A pending server-request cancel consumes this flag once: the state-change callback
            // is skipped for this finish, and the flag is reset for the next one.
            if (editActivity.isCancelServerRequest) {
                editActivity.isCancelServerRequest = false;
            } else {
                editActivity.onRecognitionStateChanged(showResult);
            }
            // Saving happens only when there are result pages. TextRecognitionSaveConsumer hides
            // this loading dialog after the save emits.
            if (results != null) {
                // An empty but non-null list still shows the loading dialog and starts a save.
                editActivity.showLoading();
                ((ScanFilePresenter) editActivity.presenter).createFilesObservable(results, editActivity.scanFiles)
                        .subscribe(new TextRecognitionSaveConsumer(editActivity));
            }
        }
        // The re-recognize flag is cleared on every path, even while the save above is still
        // running.
        editActivity.recognizeAgainMode = false;
    }

    public /* synthetic */ RecognitionFinishRunnable(TextRecognitionResultEditActivity textRecognitionResultEditActivity, String label, boolean cancelled, ArrayList results, ArrayList extras, boolean showResult) {
        this.activity = textRecognitionResultEditActivity;
        this.label = label;
        this.cancelled = cancelled;
        this.results = results;
        this.extras = extras;
        this.showResult = showResult;
    }
}
