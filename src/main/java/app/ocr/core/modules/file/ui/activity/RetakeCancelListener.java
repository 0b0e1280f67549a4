package app.ocr.core.modules.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * Confirm button of DocumentEditActivity's retake dialog (the second listener given to
 * DialogUtils.createConfirmDialog): opens the scanner to retake the page(s).
 */
public class RetakeCancelListener implements View.OnClickListener {
    public final DocumentEditActivity activity;

    public RetakeCancelListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        activity.navigateByType("type_retake");
    }
}
