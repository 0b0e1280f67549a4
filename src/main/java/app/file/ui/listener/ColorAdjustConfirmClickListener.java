/*
 * Handles confirm in the rephoto dialog. If nothing changed, it returns result 400 and closes.
 * Otherwise the presenter is refreshed with every file except the current one, and a retake task
 * for that file is stored on the activity.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import app.scan.task.ColorFilterPresenter;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import java.util.ArrayList;
import java.util.List;

public final class ColorAdjustConfirmClickListener implements View.OnClickListener {
    private final ColorAdjustActivity activity;

    public ColorAdjustConfirmClickListener(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The click is reported before either branch runs.
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_define");
        if (this.activity.isUnchanged()) {
            this.activity.setResult(400);
            this.activity.finish();
            return;
        }

        ScanFile targetFile = this.activity.getCurrentFile();
        // With no current file, nothing happens after the report.
        if (targetFile != null) {
            List<ScanFile> remaining = new ArrayList<>();
            for (ScanFile file : this.activity.scanFiles) {
                // Files are compared by reference, so only that exact instance is dropped; for
                // files [a, b, c] with target b, the list passed on is [a, c].
                if (file != targetFile) {
                    remaining.add(file);
                }
            }
            ((ColorFilterPresenter) this.activity.presenter).refreshFiles(remaining);
            this.activity.retakeTask = new CardRetakeRouteTask(this.activity, targetFile);
        }
    }
}
