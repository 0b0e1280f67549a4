/*
 * Click listener for the recognition cancel button. It passes the click to PluginAgent and reports
 * a recpro_cancel event with the activity's report parameters; it neither closes nor changes the
 * screen.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class RecognitionCancelListener implements View.OnClickListener {
    private final TextRecognitionResultEditActivity activity;

    public RecognitionCancelListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        EventReporter.instance.reportBtnWithMapSubMode("recpro_cancel", activity.getReportParams());
    }
}
