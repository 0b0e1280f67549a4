package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.ColorAdjustControllerListener;

import app.file.task.UpdateFilesTask;

import java.util.ArrayList;

/**
 * The color panel: the confirmed filter goes to the current page's files (or every file when
 * "apply to all" is checked) and is saved; closing returns to NORMAL.
 */
public final class A4DetailColorCallback implements ColorAdjustControllerListener {
    public final A4DetailActivity activity;
    public boolean applyToAll;

    public A4DetailColorCallback(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyFlag(boolean checked) {
        applyToAll = checked;
    }

    @Override
    public void onCardSelected(int colorId) {
        activity.bottomMenuController.updateSelectedColor(colorId);
    }

    @Override
    public void onColorFilterChanged(ColorItemBean colorItemBean) {
        if (colorItemBean != null) {
            ArrayList<ScanFile> files = applyToAll ? activity.scanFileGroup.getAllFiles()
                    : activity.scanFileGroup.getFiles(activity.currentIndex);
            for (ScanFile file : files) {
                file.setColor(colorItemBean.getColor());
            }
            activity.viewModel.runAsync(new UpdateFilesTask(new ArrayList<>(files)));
            activity.pagerAdapter.notifyDataSetChanged();
        }
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
    }

    @Override
    public void onExit() {
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
    }
}
