/*
 * Shows the oral collect tip dialog on click. The dialog is created on first use and kept in the
 * activity's cropHelper field for reuse.
 */
package app.scan.handlers;

import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.ui.dialog2.OralCollectTipDialog;

public class ShowDialogClickListener implements View.OnClickListener {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public ShowDialogClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (activity.cropHelper == null) {
            activity.cropHelper = new OralCollectTipDialog(activity);
        }
        // Nothing is shown while the activity is finishing or the dialog is already open, so
        // repeated clicks do not call show again.
        if (!activity.isFinishing() && !activity.cropHelper.isShowing()) {
            activity.cropHelper.show();
        }
    }
}
