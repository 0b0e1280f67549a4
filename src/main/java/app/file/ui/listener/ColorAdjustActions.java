/*
 * Handles the adjust popup's actions for a color-adjust screen, and each action first reports its
 * button press with the activity's report map. Continue-add picks an insert position and hands it
 * to ColorAdjustActivity.addPagesAfter, and it asks the user only when the current page is not the
 * last. Retry re-runs recognition through the activity. Sort stores the page list in
 * ScanFileListTransManager under "sort_activity" before routing to the file/sort_activity path.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.file.ui.dialog.ActionCallback;
import app.file.ui.popup.AdjustPopupWindow;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.xiaojinzi.component.impl.Router;

public class ColorAdjustActions implements AdjustPopupWindow.Listener {
    public final ColorAdjustActivity activity;

    public ColorAdjustActions(ColorAdjustActivity colorAdjustActivity) {
        this.activity = colorAdjustActivity;
    }

    @Override
    public void onContinueAdd() {
        EventReporter.instance.reportBtnWithMapShare("continuea_adding", this.activity.getReportMap());
        // Example: with 3 pages, currentIndex 2 meets 2 >= 2, so pages go after index 2 with no
        // dialog, while currentIndex 0 shows the dialog. An empty list gives a limit of -1, so any
        // non-negative index passes and addPagesAfter gets -1.
        if (this.activity.currentIndex >= this.activity.scanFileList.size() - 1) {
            ColorAdjustActivity.addPagesAfter(this.activity, this.activity.scanFileList.size() - 1);
        } else {
            ScanFileUtils.showAddPositionDialog(this.activity, new ActionCallback() {
                @Override
                public void onAddAtLast() {
                    EventReporter.instance.reportBtnWithMapShare("add_at_last", ColorAdjustActions.this.activity.getReportMap());
                    ColorAdjustActivity.addPagesAfter(ColorAdjustActions.this.activity, ColorAdjustActions.this.activity.scanFileList.size() - 1);
                }

                @Override
                public void onAddAfterCurrent() {
                    EventReporter.instance.reportBtnWithMapShare("add_after_this", ColorAdjustActions.this.activity.getReportMap());
                    // This option uses getCurrentPosition(), while the last-page test above reads
                    // currentIndex.
                    ColorAdjustActivity.addPagesAfter(ColorAdjustActions.this.activity, ColorAdjustActions.this.activity.getCurrentPosition());
                }
            });
        }
    }

    @Override
    public void onRetry() {
        EventReporter.instance.reportBtnWithMapShare("recpro_retry", this.activity.getReportMap());
        this.activity.retryRecognize(activity);
    }

    @Override
    public void onSort() {
        EventReporter.instance.reportBtnWithMapShare("sort", this.activity.getReportMap());
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", this.activity.scanFileList);
        Router.with(this.activity).host("file").path("sort_activity").addIntentFlags(67108864).forward();
    }

    @Override
    public void onDelete() {
    }
}
