/*
 * Click handler on the result-edit screen that hands the activity's current page list back through
 * returnScanFiles.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class SaveResultClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    /**
     * Forwards the click to PluginAgent, then returns the pages to the caller.
     */
    public SaveResultClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // The list passed is the activity's own scanFiles field as read at click time, not one
        // captured at construction.
        this.activity.returnScanFiles(this.activity.scanFiles);
    }
}
