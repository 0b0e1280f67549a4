/*
 * Handles the export-original button on the photo translate screen. It reports the click with the
 * file parameters and starts the translate task with null and false.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import app.common.ClickThrottle;
import app.report.EventReporter;

public final class PhotoExportClickListener implements View.OnClickListener {
    public final PhotoTranslateActivity activity;

    public PhotoExportClickListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Returns early when ClickThrottle reports the click falls within the 500 ms interval, so
        // neither the report nor the task runs.
        if (ClickThrottle.isWithinInterval(500L)) {
            return;
        }
        EventReporter.instance.reportBtnWithMap("export_origin", activity.buildFileParams());
        activity.startTranslateTask(null, false);
    }
}
