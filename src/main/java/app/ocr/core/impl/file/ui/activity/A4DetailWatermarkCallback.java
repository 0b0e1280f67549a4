package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.WatermarkController;

import app.file.task.UpdateFilesTask;

import java.util.ArrayList;

/**
 * A watermark was added or cleared: the file is saved and its page redrawn.
 */
public final class A4DetailWatermarkCallback implements WatermarkController.Callback {
    public final A4DetailActivity activity;

    public A4DetailWatermarkCallback(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWatermarkChanged(ScanFile file) {
        ArrayList<ScanFile> files = new ArrayList<>();
        files.add(file);
        activity.viewModel.runAsync(new UpdateFilesTask(files));
        int page = activity.scanFileGroup.indexOf(file);
        activity.pagerAdapter.notifyItemChanged(page >= 0 ? page : activity.currentIndex);
    }
}
