/*
 * Handles the repair panel's buttons for A4AdjustActivity. The three function buttons switch the
 * current files' repair flag among 0, 1 and 2, calling prepareRepair once per first-file id before
 * its first switch. onSure and onClose both end the session by restoring the top bar and bottom
 * button and clearing pending repairs, then either post RemoveFilesTask in the background or
 * re-run repairFiles.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.file.task.RemoveFilesTask;
import app.file.ui.popup.RepairViewController;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;

import java.util.ArrayList;

public class RepairOptionListener implements RepairViewController.Callback {
    public final A4AdjustActivity this$0;

    public RepairOptionListener(A4AdjustActivity a4AdjustActivity) {
        this.this$0 = a4AdjustActivity;
    }

    /**
     * Reports "repair_finish" with the flag in force, restores the bars, drops pending repairs,
     * and only then posts RemoveFilesTask for scanFiles through postBackground.
     */
    @Override
    public void onSure() {
        EventReporter eventReporter = EventReporter.instance;
        eventReporter.reportBtnWithMapShare("repair_finish", this.this$0.buildRepairParams(String.valueOf(this.this$0.repairFlag)));
        this.this$0.clearRepairSelection();
        ScanFileUtils.animateViewPairIn(this.this$0.mTopBar, this.this$0.mBottomBtn);
        ((A4AdjustViewModel) this.this$0.viewModel).pendingRepairs.clear();
        A4AdjustViewModel a4AdjustViewModel = (A4AdjustViewModel) this.this$0.viewModel;
        ArrayList<ScanFile> arrayList = this.this$0.scanFiles;
        a4AdjustViewModel.postBackground(new RemoveFilesTask(a4AdjustViewModel, arrayList));
    }

    /**
     * Closing resets the flag to 0 before the UI reset, then hands scanFiles to repairFiles after
     * pending repairs are cleared.
     */
    @Override
    public void onClose() {
        this.this$0.repairFlag = 0;
        this.this$0.clearRepairSelection();
        ScanFileUtils.animateViewPairIn(this.this$0.mTopBar, this.this$0.mBottomBtn);
        ((A4AdjustViewModel) this.this$0.viewModel).pendingRepairs.clear();
        ((A4AdjustViewModel) this.this$0.viewModel).repairFiles(this.this$0.scanFiles);
    }

    @Override
    public void onLeftFunction() {
        // Only the first file of the current source is checked, so the list must not be empty;
        // this button acts only when that flag is non-zero and, unlike the other two, reports no
        // event.
        if (this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getRepairFlag() != 0) {
            if (!this.this$0.repairedIds.contains(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getFileId())) {
                ((A4AdjustViewModel) this.this$0.viewModel).prepareRepair(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType));
                this.this$0.repairedIds.add(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getFileId());
            }
            this.this$0.repairFlag = 0;
            ((A4AdjustViewModel) this.this$0.viewModel).applyRepairFlag(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType), 0);
            A4AdjustActivity.updateRepairMode(this.this$0, 0);
        }
    }

    @Override
    public void onMiddleFunction() {
        // Returns at once if the flag is already 1; otherwise, e.g. from flag 0 with an unseen id:
        // prepareRepair, record the id, set 1; a later tap on the right button skips prepareRepair
        // and sets 2.
        if (this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getRepairFlag() == 1) {
            return;
        }
        if (!this.this$0.repairedIds.contains(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getFileId())) {
            ((A4AdjustViewModel) this.this$0.viewModel).prepareRepair(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType));
            this.this$0.repairedIds.add(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getFileId());
        }
        this.this$0.repairFlag = 1;
        EventReporter.instance.reportBtnWithMapShare("repair_moire", this.this$0.buildRepairParams(null));
        ((A4AdjustViewModel) this.this$0.viewModel).applyRepairFlag(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType), 1);
        A4AdjustActivity.updateRepairMode(this.this$0, 1);
    }

    @Override
    public void onRightFunction() {
        // Same steps as onMiddleFunction with flag 2 and the "repair_shadow" event; prepareRepair
        // runs before applyRepairFlag only for a first-file id not yet in repairedIds.
        if (this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getRepairFlag() == 2) {
            return;
        }
        if (!this.this$0.repairedIds.contains(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getFileId())) {
            ((A4AdjustViewModel) this.this$0.viewModel).prepareRepair(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType));
            this.this$0.repairedIds.add(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType).get(0).getFileId());
        }
        this.this$0.repairFlag = 2;
        EventReporter.instance.reportBtnWithMapShare("repair_shadow", this.this$0.buildRepairParams(null));
        ((A4AdjustViewModel) this.this$0.viewModel).applyRepairFlag(this.this$0.fileHolder.getFilesFor(this.this$0.sourceType), 2);
        A4AdjustActivity.updateRepairMode(this.this$0, 2);
    }
}
