/*
 * Reports a cancel click on the paper erasure screen together with the activity's report
 * parameters; the click does nothing else here.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

public final class PaperErasureCancelListener implements View.OnClickListener {
    public final /* synthetic */ PaperErasureActivity activity;

    public /* synthetic */ PaperErasureCancelListener(PaperErasureActivity paperErasureActivity) {
        this.activity = paperErasureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaperErasureActivity paperErasureActivity = this.activity;
        int i = PaperErasureActivity.placeholderCode;
        // buildReportParams is called at click time, so the event carries the screen's state at
        // that moment.
        EventReporter.instance.reportBtnWithMapShare("recpro_cancel", paperErasureActivity.buildReportParams());
    }
}
