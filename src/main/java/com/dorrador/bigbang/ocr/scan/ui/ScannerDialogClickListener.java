/*
 * On a click, creates the guide dialog the first time it is needed, keeps it in the activity's
 * guideHelper for reuse, and shows it unless the activity is finishing or the dialog is already
 * showing.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import app.tasks.OralCollectTipDialog;

public final class ScannerDialogClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerDialogClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScannerActivity scannerActivity = this.activity;
        if (scannerActivity.guideHelper == null) {
            scannerActivity.guideHelper = new OralCollectTipDialog(scannerActivity);
        }

        if (!scannerActivity.isFinishing()) {
            if (!scannerActivity.guideHelper.isShowing()) {
                scannerActivity.guideHelper.show();
            }
        }
    }
}
