/*
 * Prepares the page at the activity's current position. It stores that position in currentIndex
 * and refreshes the page. Then, if the group at that index exists, is non-empty, and its first
 * file has apply-color status 0, it asks the view model to apply the first file's color to the
 * whole group through the activity's exporter.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

public final class A4AdjustInitRunnable implements Runnable {
    public final A4AdjustActivity activity;

    public A4AdjustInitRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        A4AdjustActivity activity = this.activity;
        activity.currentIndex = activity.getCurrentPosition();
        activity.refreshCurrentPage();
        // Guards the lookups below: with size2() of 3 and currentIndex 3, or with a null group,
        // nothing is applied.
        if (activity.scanFileList.size2() <= activity.currentIndex || activity.scanFileList.getGroupFiles(activity.currentIndex) == null) {
            return;
        }
        // Only the first file's status and color are checked. The size check keeps get(0) from
        // running on an empty group.
        if (activity.scanFileList.getGroupFiles(activity.currentIndex).size() > 0 && ((ScanFile) activity.scanFileList.getGroupFiles(activity.currentIndex).get(0)).getApplyColorStatus() == 0) {
            A4AdjustViewModel a4AdjustViewModel = (A4AdjustViewModel) activity.viewModel;
            String color = ((ScanFile) activity.scanFileList.getGroupFiles(activity.currentIndex).get(0)).getColor();
            a4AdjustViewModel.applyColor(color, activity.scanFileList.getGroupFiles(activity.currentIndex), null, activity.currentIndex, activity.exporter);
        }
    }
}
