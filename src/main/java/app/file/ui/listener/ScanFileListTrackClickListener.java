/*
 * Passes each click in the scan file list to PluginAgent.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ScanFileListTrackClickListener implements View.OnClickListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public ScanFileListTrackClickListener(ScanFileListActivity activity) {
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
    }
}
