package app.file.ui.listener;

import android.view.View;

import mvp.view.DialogView;
import app.thread.HeavyworkThreadHolder;
import app.scan.task.ApplyCropTask;
import app.scan.task.ScanFilePresenter;
import app.scan.callback.BatchEditView;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the re-recognize controller's callbacks for TextRecognitionResultEditActivity: list
 * visibility, scrolling, and applying crops before recognizing again.
 */
public class RecognitionResultListener implements RecognizeAgainController.Callback {

    public final TextRecognitionResultEditActivity activity;

    public RecognitionResultListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void scrollToPosition(int position) {
        // Posted so the scroll runs from the view's message queue after the current UI pass.
        activity.recyclerView.post(new SmoothScrollTask(this, position));
    }

    @Override
    public void hideList() {
        if (activity.recyclerView != null) {
            activity.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserConfirm(@NotNull ArrayList<ScanFile> scanFiles, @NotNull ArrayList<Integer> changedIndexes, int position) {
        LogUtils.debug(true, "RecognitionResultEditForSingleActivity", "  onUserConfirm");
        ArrayList<Object> coords = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            Object coordinate = CropController.convertCoords(scanFile.getTempCropCoords());
            coords.add(coordinate);
        }

        // Counters grow only when at least one page changed, and the page count adds every file
        // passed in, not only changed ones: 3 files with 1 change adds 1 and 3.
        if (changedIndexes.size() > 0) {
            activity.reRecognizeCount++;
            activity.reRecognizePageCount += scanFiles.size();
        }

        ScanFilePresenter presenter = activity.presenter;
        String recognizeType = activity.recognizeType;
        boolean batchRecognize = activity.isBatchRecognize();
        // coords holds one entry per file, so both lists are empty together; then only an error is
        // logged and no task starts.
        if (!scanFiles.isEmpty() && !coords.isEmpty()) {
            DialogView view = presenter.view;
            if (view != null) {
                ((BatchEditView) view).showLoading();
            }
            // Cropping and re-recognition run on the heavy-work thread; the task is kept on
            // presenter.cropTask.
            presenter.cropTask = new ApplyCropTask(presenter, scanFiles, changedIndexes, recognizeType, batchRecognize);
            HeavyworkThreadHolder.getHandler().post(presenter.cropTask);
        } else {
            LogUtils.error(true, presenter.tag, "<cropScanFileAndReRecognize> scanFiles is empty");
        }
        // Edit state changes only while the controller is active; onUserCancel sets it back to
        // true under the same check.
        if (activity.recognizeAgainController != null && activity.recognizeAgainController.isActive) {
            activity.updateEditState(false);
        }

        activity.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Batch results always scroll to firstResultPosition, ignoring the confirmed
                // position.
                if (!activity.isBatchResult()) {
                    activity.recyclerView.smoothScrollToPosition(position);
                } else {
                    activity.recyclerView.smoothScrollToPosition(activity.firstResultPosition);
                }
            }
        });
    }

    @Override
    public void onUserCancel() {
        if (activity.recognizeAgainController != null && activity.recognizeAgainController.isActive) {
            activity.updateEditState(true);
        }
    }

    @Override
    public void showList() {
        if (activity.recyclerView != null) {
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
