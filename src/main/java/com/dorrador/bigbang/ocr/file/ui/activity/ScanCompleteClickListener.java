/*
 * Click handler on the scan complete screen. Type 0 runs a dialog task, and any other type sends
 * the user to this app's system details page.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ScanCompleteClickListener implements View.OnClickListener {
    public final int type;

    public final ScanCompleteActivity activity;

    public ScanCompleteClickListener(ScanCompleteActivity scanCompleteActivity, int i) {
        this.type = i;
        this.activity = scanCompleteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        ScanCompleteActivity scanCompleteActivity = this.activity;

        switch (i) {
            case 0:
                // The click already arrives on the UI thread, so runOnUiThread runs the task at
                // once rather than queuing it.
                scanCompleteActivity.runOnUiThread(new ScanCompleteDialogTask(scanCompleteActivity, 0));
                return;
            default:
                // Opens this app's system settings page
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", scanCompleteActivity.getPackageName(), null));
                // Started for a result, so the activity is called back with request code 995 when
                // the user returns.
                scanCompleteActivity.startActivityForResult(intent, 995);
                return;
        }
    }
}
