package app.ocr.core.modules.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * Cancel button of DocumentEditActivity's retake dialog (the first listener given to DialogUtils.createConfirmDialog is the cancel button's). The page stays as it is; the dialog is closed.
 */
public class RetakeOkListener implements View.OnClickListener {
    public final DocumentEditActivity activity;

    public RetakeOkListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (activity.retakeDialog != null) {
            activity.retakeDialog.dismiss();
        }
    }
}
