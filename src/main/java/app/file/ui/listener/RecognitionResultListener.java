/*
 * Interaction callbacks from the re-recognize controller on the text recognition result screen.
 * onShow and onHide hide and restore the activity's page list around the controller, and
 * onPositionChanged scrolls that list through a posted SmoothScrollTask. onSure parses each page's
 * temporary crop points, raises the re-recognition counters, hands the pages to an ApplyCropTask
 * on the heavy-work thread, leaves re-recognize keeping the edits and scrolls the list. onClose
 * leaves re-recognize through exitRecognizeAgain(true).
 */
package app.file.ui.listener;

import android.view.View;

import mvp.view.DialogView;
import app.thread.HeavyworkThreadHolder;
import app.scan.task.ApplyCropTask;
import app.scan.task.ScanFilePresenter;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.controller.Interaction;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RecognitionResultListener implements Interaction {

    public final TextRecognitionResultEditActivity activity;

    public RecognitionResultListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
        // Posting runs the scroll later on the UI thread, after work already queued there.
        activity.recyclerView.post(new SmoothScrollTask(this, position));
    }

    @Override
    public void onShow() {
        // The controller's own list replaces the page list while it is shown.
        if (activity.recyclerView != null) {
            activity.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSure(@NotNull ArrayList<ScanFile> scanFiles, @NotNull ArrayList<Integer> changedIndexes, int position) {
        LogUtils.debug(true, "RecognitionResultEditForSingleActivity", "  onUserConfirm");
        ArrayList<Object> coords = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            // parsePoints turns each page's temporary crop coordinates into one entry of coords,
            // in the same order as scanFiles.
            Object coordinate = CropController.parsePoints(scanFile.getTempCropCoords());
            coords.add(coordinate);
        }

        // The counters grow only when at least one page changed. rerecCount rises by one per
        // confirm and rerecExtraCount by the total page count, so confirming 3 pages with 1
        // changed adds 1 and 3.
        if (changedIndexes.size() > 0) {
            activity.rerecCount++;
            activity.rerecExtraCount += scanFiles.size();
        }

        // The recognize type and the batch checkbox state are read at confirm time and fixed into
        // the task.
        ScanFilePresenter presenter = activity.presenter;
        String recognizeType = activity.type;
        boolean batchRecognize = activity.ckRecognizeBatch.isChecked();
        if (!scanFiles.isEmpty() && !coords.isEmpty()) {
            DialogView view = presenter.view;
            // If the presenter has no view, the task still runs without show2 being called.
            if (view != null) {
                view.show2();
            }
            // Cropping and re-recognition run on the heavy-work thread; the task is kept on
            // presenter.processTask.
            presenter.processTask = new ApplyCropTask(presenter, scanFiles, changedIndexes, recognizeType, batchRecognize);
            HeavyworkThreadHolder.getHandler().post(presenter.processTask);
        } else {
            LogUtils.error(true, ScanFilePresenter.class.getSimpleName(), "<cropScanFileAndReRecognize> scanFiles is empty");
        }
        // Re-recognize is left only while the controller is showing; confirming keeps the edited
        // pages, while onClose restores the backup under the same check.
        if (activity.recognizeAgainController != null && activity.recognizeAgainController.isShown()) {
            activity.exitRecognizeAgain(false);
        }

        // The scroll is posted so that it runs on a later UI pass, after the steps above.
        activity.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // From the scan list the controller held only one page, so the list scrolls back to
                // recognizeAgainPos, ignoring the confirmed position.
                if (!activity.isFromScanList()) {
                    activity.recyclerView.smoothScrollToPosition(position);
                } else {
                    activity.recyclerView.smoothScrollToPosition(activity.recognizeAgainPos);
                }
            }
        });
    }

    @Override
    public void onClose() {
        if (activity.recognizeAgainController != null && activity.recognizeAgainController.isShown()) {
            activity.exitRecognizeAgain(true);
        }
    }

    @Override
    public void onHide() {
        if (activity.recyclerView != null) {
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
