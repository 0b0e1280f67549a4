/*
 * Click handler for leaving the scanner. A retake reports exit type "3" and finishes; any other
 * entry leaves through deleteAllAndFinish(true).
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class RetakeClickListener implements View.OnClickListener {
    public final ScannerActivity activity;

    public RetakeClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Putting the constant first means a null fromType takes the else path instead of
        // throwing.
        if ("type_retake".equals(activity.fromType)) {
            activity.reportExitType("3");
            activity.finish();
        } else {
            activity.deleteAllAndFinish(true);
        }
    }
}
