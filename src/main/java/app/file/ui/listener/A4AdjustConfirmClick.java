/*
 * Handles the confirm button of the retake dialog on the A4 adjust screen. It reports the click
 * and hands the adapter's current scan files to a rotation-reset task, which the view model runs.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import app.report.EventReporter;
import app.file.task.ResetRotationTask;

import java.util.ArrayList;

public final class A4AdjustConfirmClick implements View.OnClickListener {
    public final A4AdjustActivity activity;

    public A4AdjustConfirmClick(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        EventReporter.instance.reportClick("dialog_confirm_rephoto_define");
        ArrayList<ScanFile> scanFiles = this.activity.photoAdapter.getScanFiles();
        this.activity.viewModel.runTask(new ResetRotationTask(activity.viewModel, scanFiles));
        // Stored on the activity rather than run here, after the reset task has been queued.
        this.activity.retakeTask = new RetakeRouteTask(this.activity);
    }
}
