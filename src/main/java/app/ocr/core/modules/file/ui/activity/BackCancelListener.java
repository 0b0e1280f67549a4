package app.ocr.core.modules.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * Confirm button of DocumentEditActivity's back dialog (the second listener given to
 * DialogUtils.createConfirmDialog): leaves the pre-edit screen, back to the screen that opened it.
 */
public class BackCancelListener implements View.OnClickListener {
    public final DocumentEditActivity activity;

    public BackCancelListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        activity.finish();
    }
}
