/*
 * Click handler for the A4 adjust screen. Each click is first passed to PluginAgent.onClick, and
 * then the activity's repair mode is switched off.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class AdjustClickListener implements View.OnClickListener {
    public final A4AdjustActivity activity;

    public AdjustClickListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);

        activity.setRepairMode(false);
    }
}
