/*
 * Click handler that drops card-side progress and switches the scanner to single mode. The side
 * counters and page count go to zero, the card frame is hidden and refreshed, scan state 4 is set,
 * and the crop returns to the original. The mode selector then moves to singleModeIndex and the
 * presenter restarts cropping.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.report.EventReporter;

public final class SwitchSingleScanListener implements View.OnClickListener {
    public final ScannerActivity activity;

    public SwitchSingleScanListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cardSideIndex = 0;
        activity.cardSideCount = 0;
        View hollowCardView = activity.hollowCardView;
        if (hollowCardView != null) {
            hollowCardView.setVisibility(View.GONE);
            activity.hollowCardView.refreshStates();
        }
        activity.updatePageCount(0);
        activity.setScanState(4, "showSwitchSingleDialog");
        activity.presenter.setCropOriginal();
        activity.mHorizontalSelectedView.setSelectedPosition(activity.singleModeIndex);
        activity.switchMode(activity.singleModeIndex);
        activity.presenter.clearCachedPreviewSize();
        EventReporter.reportEvent("dialog_switch_scantype_define");
        activity.presenter.startCrop();
        activity.presenter.start();
        // deleteAllAndFinish runs last, after the mode switch, the crop restart and the presenter
        // start.
        activity.deleteAllAndFinish(true);
    }
}
