package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.ui.view.RepairPanelListener;

import app.file.task.UpdateFilesTask;

import java.util.ArrayList;

/**
 * The repair panel sets the repair of the current page's files (0 original, 1 demoire, 2
 * deshadow, as A4AdjustActivity numbers them); sure saves them, close drops the change by
 * reloading the page.
 */
public final class A4DetailRepairCallback implements RepairPanelListener {
    public final A4DetailActivity activity;

    public A4DetailRepairCallback(A4DetailActivity activity) {
        this.activity = activity;
    }

    public void setRepairFlag(int flag) {
        for (ScanFile file : activity.scanFileGroup.getFiles(activity.currentIndex)) {
            file.setRepairFlag(flag);
        }
        activity.pagerAdapter.notifyItemChanged(activity.currentIndex);
    }

    @Override
    public void onPanelTitleClick() {
        setRepairFlag(0);
    }

    @Override
    public void onSureClick() {
        activity.viewModel.runAsync(new UpdateFilesTask(new ArrayList<>(activity.scanFileGroup.getFiles(activity.currentIndex))));
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
    }

    @Override
    public void onDemoireSelected() {
        setRepairFlag(1);
    }

    @Override
    public void onDeshadowSelected() {
        setRepairFlag(2);
    }

    @Override
    public void onCloseClick() {
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
        activity.viewModel.reloadPage(activity.scanFileGroup, activity.currentIndex);
    }
}
