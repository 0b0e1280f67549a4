/*
 * Starts the translation export for the photo translate screen when clicked, with a 500 ms click
 * throttle.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import app.common.ClickThrottle;
import app.report.EventReporter;

public final class ExportTranslationClickListener implements View.OnClickListener {
    public final PhotoTranslateActivity activity;

    public ExportTranslationClickListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A click counted as fast by the 500 ms throttle is ignored entirely, neither reported nor
        // started.
        if (!ClickThrottle.isFastClick(500L)) {
            EventReporter.INSTANCE.reportBtnWithMap("export_trans", activity.buildFileParams());
            activity.startTranslateTask(null, true);
        }
    }
}
