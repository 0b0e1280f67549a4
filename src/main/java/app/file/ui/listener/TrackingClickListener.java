/*
 * Click handler whose only action is passing each clicked view to PluginAgent.onClick.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class TrackingClickListener implements View.OnClickListener {
    public TrackingClickListener(A4AdjustActivity activity) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
    }
}
