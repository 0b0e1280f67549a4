package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;

import app.file.task.UpdateFilesTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop panel: sure saves the page's files as they stand and redraws the page, close only
 * returns to NORMAL.
 */
public final class A4DetailCropCallback implements CropController.Callback {
    public final A4DetailActivity activity;

    public A4DetailCropCallback(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropConfirmed(List<ScanFile> files) {
        if (files != null && !files.isEmpty()) {
            activity.viewModel.runAsync(new UpdateFilesTask(new ArrayList<>(files)));
            activity.pagerAdapter.notifyItemChanged(activity.currentIndex);
        }
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
    }

    @Override
    public void onCropClosed() {
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
    }
}
