/*
 * On click, notifies PluginAgent, reports the "try_photo" button event, then runs a
 * ScanMainRouteRunnable with "recognize" on the activity's UI thread.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.report.EventReporter;

/**
 * Reports the click and starts recognition from ScanCompleteActivity.
 */
public class ScanCompleteRecognizeClickListener implements View.OnClickListener {
    public final ScanCompleteActivity activity;

    public ScanCompleteRecognizeClickListener(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        EventReporter.INSTANCE.reportPageBtn("try_photo");
        ScanCompleteActivity scanCompleteActivity = this.activity;
        // runOnUiThread runs the runnable at once when already on the UI thread, as a click
        // handler is; otherwise it posts it.
        scanCompleteActivity.runOnUiThread(new ScanMainRouteRunnable(scanCompleteActivity, "recognize"));
    }
}
