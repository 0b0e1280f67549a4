/*
 * When the scan type switch dialog is cancelled, this moves the horizontal selector back to the
 * current card page index and reports the cancel button click.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.report.EventReporter;

public final class ScanTypeCancelClickListener implements View.OnClickListener {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public ScanTypeCancelClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.mHorizontalSelectedView.setSelectedPosition(activity.cardPageIndex);
        EventReporter.instance.reportBtnDefault("dialog_switch_scantype_cancel");
    }
}
