/*
 * Handles the actions of the A4 adjust popup window. Each action first reports a button event
 * built from the activity's picture ids. It then retries recognition, opens the page picker at a
 * chosen position, or starts background regeneration of the A4 images.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import app.file.task.GenerateA4ImagesTask;
import app.file.ui.popup.AdjustPopupWindow;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import file.ui.dialog.ActionCallback;

public class AddPageActionCallback implements AdjustPopupWindow.Listener {
    public final A4AdjustActivity activity;

    public AddPageActionCallback(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetake() {
        EventReporter.INSTANCE.reportBtnWithMapShare("recpro_retry", activity.buildPicIdParams());
        activity.retryRecognition(activity);
    }

    @Override
    public void onContinueAdd() {
        EventReporter.INSTANCE.reportBtnWithMapShare("continuea_adding", activity.buildPicIdParams());
        // When the current page is the last one in pageList, no dialog is needed and the picker
        // opens after that last page directly.
        if (activity.currentIndex == activity.pageList.size() - 1) {
            A4AdjustActivity.openPageAt(activity, activity.pageList.size() - 1);
            return;
        }
        // Otherwise the user chooses between two insertion points. Confirm opens the picker at the
        // last page of scanFileList. Cancel opens it at the current page position.
        ScanFileUtils.showContinueAddDialog(activity, new ActionCallback() {
            @Override
            public void confirm() {
                EventReporter.INSTANCE.reportBtnWithMapShare("add_at_last", activity.buildPicIdParams());
                A4AdjustActivity.openPageAt(activity, activity.scanFileList.getPageCount() - 1);
            }

            @Override
            public void cancel() {
                EventReporter.INSTANCE.reportBtnWithMapShare("add_after_this", activity.buildPicIdParams());
                A4AdjustActivity.openPageAt(activity, activity.getCurrentPagePosition());
            }
        });
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onSort() {
        EventReporter.INSTANCE.reportBtnWithMapShare("sort", activity.buildPicIdParams());
        // The sort task gets the view model, the scan file list and the adapter's current pages,
        // and runs on the view model's background poster rather than the UI thread.
        activity.viewModel.postBackground(
                new GenerateA4ImagesTask(activity.viewModel, activity.scanFileList, activity.pagerAdapter.pages)
        );
    }
}
