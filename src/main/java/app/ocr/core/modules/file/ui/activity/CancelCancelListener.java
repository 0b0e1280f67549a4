package app.ocr.core.modules.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.session.ActivityStack;

/**
 * Confirm button of DocumentEditActivity's cancel-editing dialog (the second listener given to
 * DialogUtils.createConfirmDialog): drops the scan, closing the scanner behind and this screen.
 */
public class CancelCancelListener implements View.OnClickListener {
    public final DocumentEditActivity activity;

    public CancelCancelListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        ActivityStack.getInstance().finishActivitiesOf(ScannerActivity.class);
        activity.finish();
    }
}
