/*
 * On a cancel click during recognition, it forwards the click to PluginAgent and reports a
 * recpro_cancel event with the A4 adjust screen's report params, and nothing more.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.report.EventReporter;

public class RecognitionCancelClickListener implements View.OnClickListener {

    public final A4AdjustActivity activity;

    public RecognitionCancelClickListener(A4AdjustActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        EventReporter.INSTANCE.reportBtnWithMapShare("recpro_cancel", this.activity.buildReportParams(null));
    }
}
