/*
 * Handles the repair panel of the color adjust activity. Three buttons pick a repair mode, 0, 1 or
 * 2. Each mode button acts only when the current file's repair flag differs from the chosen mode:
 * it enqueues the current file with the presenter, records the mode on the activity, uploads the
 * file with that mode and updates the activity's repair flag. Close resets the mode and reloads
 * the files, while sure reports the result and posts the files for reprocessing. Both close and
 * sure clear the presenter's signatureBytes, so each repair session starts empty.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import app.file.ui.popup.RepairViewController;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import app.scan.task.ColorFilterPresenter;
import app.scan.task.ScanPicturesTask;
import app.thread.HeavyworkThreadHolder;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ColorAdjustCallback3 implements RepairViewController.Callback2 {
    public final ColorAdjustActivity activity;

    public ColorAdjustCallback3(ColorAdjustActivity colorAdjustActivity) {
        this.activity = colorAdjustActivity;
    }

    @Override
    public void onClose() {
        ColorAdjustActivity colorAdjustActivity = this.activity;
        // The flag is reset to 0 before the UI update and reload, so both run with mode 0 set on
        // the activity.
        colorAdjustActivity.repairFlag = 0;
        ScanFileUtils.animateViewPairIn(colorAdjustActivity.topBar, colorAdjustActivity.bottomBar);
        this.activity.updateRepairUi();
        this.activity.presenter.signatureBytes.clear();
        ColorAdjustActivity colorAdjustActivity2 = this.activity;
        // The files are reloaded asynchronously from the activity's list, after the cached
        // signature bytes have been cleared.
        colorAdjustActivity2.presenter.loadFilesAsync(colorAdjustActivity2.scanFiles);
    }

    @Override
    public void onLeftFunction() {
        ColorAdjustActivity colorAdjustActivity = this.activity;
        int i2 = ColorAdjustActivity.DEFAULT_INT_VALUE;
        // Mode 0 is requested only when the current file is not already in it, so a repeated tap
        // sends no second upload.
        if (colorAdjustActivity.getCurrentFile().getRepairFlag() != 0) {
            ColorAdjustActivity colorAdjustActivity2 = this.activity;
            colorAdjustActivity2.presenter.enqueueFile(colorAdjustActivity2.getCurrentFile());
            ColorAdjustActivity colorAdjustActivity3 = this.activity;
            // The activity's flag is set before the upload, so it already holds the new mode while
            // the upload is issued.
            colorAdjustActivity3.repairFlag = 0;
            colorAdjustActivity3.presenter.uploadFile(colorAdjustActivity3.getCurrentFile(), 0);
            ColorAdjustActivity.updateRepairFlag(this.activity, 0);
        }
    }

    @Override
    public void onMiddleFunction() {
        ColorAdjustActivity colorAdjustActivity = this.activity;
        int i2 = ColorAdjustActivity.DEFAULT_INT_VALUE;
        // Mode 1 is reported as "repair_moire" before its upload; like the other modes it is
        // skipped when the file already has it.
        if (colorAdjustActivity.getCurrentFile().getRepairFlag() != 1) {
            ColorAdjustActivity colorAdjustActivity2 = this.activity;
            colorAdjustActivity2.presenter.enqueueFile(colorAdjustActivity2.getCurrentFile());
            ColorAdjustActivity colorAdjustActivity3 = this.activity;
            colorAdjustActivity3.repairFlag = 1;
            EventReporter.instance.reportBtnWithMapShare("repair_moire", colorAdjustActivity3.buildReportParams());
            ColorAdjustActivity colorAdjustActivity4 = this.activity;
            colorAdjustActivity4.presenter.uploadFile(colorAdjustActivity4.getCurrentFile(), 1);
            ColorAdjustActivity.updateRepairFlag(this.activity, 1);
        }
    }

    @Override
    public void onRightFunction() {
        ColorAdjustActivity colorAdjustActivity = this.activity;
        int i2 = ColorAdjustActivity.DEFAULT_INT_VALUE;
        // Mode 2 is reported as "repair_shadow"; of the three buttons, only mode 0 sends no
        // report.
        if (colorAdjustActivity.getCurrentFile().getRepairFlag() != 2) {
            ColorAdjustActivity colorAdjustActivity2 = this.activity;
            colorAdjustActivity2.presenter.enqueueFile(colorAdjustActivity2.getCurrentFile());
            ColorAdjustActivity colorAdjustActivity3 = this.activity;
            colorAdjustActivity3.repairFlag = 2;
            EventReporter.instance.reportBtnWithMapShare("repair_shadow", colorAdjustActivity3.buildReportParams());
            ColorAdjustActivity colorAdjustActivity4 = this.activity;
            colorAdjustActivity4.presenter.uploadFile(colorAdjustActivity4.getCurrentFile(), 2);
            ColorAdjustActivity.updateRepairFlag(this.activity, 2);
        }
    }

    @Override
    public void onSure() {
        // Collects the image ids of the activity's files into one string, joined by "|"; files
        // with an empty id are skipped, and a null list leaves the string empty.
        List list = this.activity.scanFiles;
        StringBuilder sb = new StringBuilder("");
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ScanFile scanFile = (ScanFile) it.next();
                if (!TextUtils.isEmpty(scanFile.getImageId())) {
                    AppUtils.appendImageId(scanFile, sb, "|");
                }
            }
        }
        String payload = sb.toString();
        // When builderContains finds the separator, the payload is replaced by the shortened copy
        // from substringChecked; otherwise the full string is reported.
        if (AppUtils.builderContains(sb, "picIdSb.toString()", "|", false, 2)) {
            payload = AppUtils.substringChecked(sb, -1, 0, "picIdSb.substring(0, picIdSb.length - 1)");
        }
        // The report carries the activity's final repair mode as a string, together with the
        // joined ids.
        EventReporter.instance.reportRepairResult("repair_finish", String.valueOf(this.activity.repairFlag), payload);
        ColorAdjustActivity colorAdjustActivity = this.activity;
        ScanFileUtils.animateViewPairIn(colorAdjustActivity.topBar, colorAdjustActivity.bottomBar);
        this.activity.updateRepairUi();
        ColorAdjustActivity colorAdjustActivity2 = this.activity;
        ColorFilterPresenter colorFilterPresenter = colorAdjustActivity2.presenter;
        ArrayList arrayList = colorAdjustActivity2.scanFiles;
        Objects.requireNonNull(colorFilterPresenter);
        // A null or empty file list skips the background task; otherwise a ScanPicturesTask for
        // the presenter and list is posted to the heavy-work thread's handler.
        if (arrayList != null && !arrayList.isEmpty()) {
            HeavyworkThreadHolder.getHandler().post(new ScanPicturesTask(colorFilterPresenter, arrayList));
        }
        // Cleared after the task is posted, as in onClose, so the next session starts without old
        // signatures.
        this.activity.presenter.signatureBytes.clear();
    }
}
