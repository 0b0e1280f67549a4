/*
 * Cancel callback for a loading dialog on the old-picture result screen. It reports a color_pic
 * recognition result with its timing, then flags the presenter's pending file in its selection
 * map.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;

import app.report.EventReporter;
import app.scan.task.ScanFilePresenter2;

import java.util.concurrent.ConcurrentHashMap;

public final class RecognizeCancelListener implements LoadingDialog.Builder.CancelListener {
    public final OldPicResultActivity activity;

    @Override
    public final void onCancel() {
        // Elapsed milliseconds since colorRepairStartTime: a start of 1000 and a current time of
        // 4500 give "3500".
        long elapsed = System.currentTimeMillis() - activity.colorRepairStartTime;
        EventReporter.instance.reportRecognizeResult(
                "2",
                "",
                "color_pic",
                "color_pic",
                String.valueOf(elapsed),
                String.valueOf(((ScanFilePresenter2) activity.presenter).lastScanTime),
                null
        );
        // activity.presenter must be a ScanFilePresenter2, otherwise both casts throw
        // ClassCastException.
        ScanFilePresenter2 presenter = (ScanFilePresenter2) activity.presenter;

        if (presenter.fileSelectionState == null) {
            presenter.fileSelectionState = new ConcurrentHashMap<>();
        }

        // The map is created on first use; a null or empty pendingFileId marks nothing.
        if (!TextUtils.isEmpty(presenter.pendingFileId)) {
            presenter.fileSelectionState.put(presenter.pendingFileId, Boolean.TRUE);
        }
    }

    public RecognizeCancelListener(OldPicResultActivity activity) {
        this.activity = activity;
    }
}
