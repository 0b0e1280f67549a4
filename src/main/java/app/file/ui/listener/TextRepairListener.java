/*
 * Handles the repair panel on the text recognition edit screen: the three function buttons apply
 * modify modes 0, 1 and 2 to the current file through the activity's ScanFilePresenter and
 * remember the choice in repairType. Close and sure both hide the panel, restore the bottom bars
 * and clear presenter.repairedFiles; close then removes the current file from the presenter, while
 * sure reports the result with all image ids and calls updateFile.
 */
package app.file.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import java.util.List;

import app.report.EventReporter;
import app.file.ui.popup.RepairViewController;
import app.scan.task.ScanFilePresenter;
import app.util2.AppUtils;

public class TextRepairListener implements RepairViewController.Callback2 {
    public final TextRecognitionResultEditActivity activity;
    /** The last chosen repair: 1 moire, 2 shadow, 0 after close. */
    public int repairType;

    public TextRepairListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        repairType = 0;
        activity.recognizeAgainMode = false;
        activity.bottomBarContainer.setVisibility(View.VISIBLE);
        activity.textEditBottom.setVisibility(View.VISIBLE);
        activity.repairController.showPanel(false);
        activity.presenter.repairedFiles.clear();
        // Unlike onSure, close ends with removeFile on the current file instead of updateFile,
        // after repairType is reset to 0.
        activity.presenter.removeFile(activity.scanFiles.get(activity.getCurrentPosition()));
    }

    @Override
    public void onSure() {
        List<ScanFile> files = activity.scanFiles;
        // Collects the image id of every file that has one, separated by |, so the report lists
        // all pictures on the screen, not just the current one.
        StringBuilder picIdSb = new StringBuilder("");
        if (files != null) {
            for (ScanFile file : files) {
                if (!TextUtils.isEmpty(file.getImageId())) {
                    AppUtils.appendImageId(file, picIdSb, "|");
                }
            }
        }
        String picIds;
        // 去掉末尾的分隔符
        if (AppUtils.builderContains(picIdSb, "picIdSb.toString()", "|", false, 2)) {
            picIds = AppUtils.substringChecked(picIdSb, -1, 0, "picIdSb.substring(0, picIdSb.length - 1)");
        } else {
            picIds = picIdSb.toString();
        }
        // repairType holds the value last set by onMiddleFunction or onRightFunction, or 0 after
        // onLeftFunction or onClose.
        EventReporter.instance.reportRepairResult("repair_finish", String.valueOf(repairType),
                picIds);
        // Panel state is restored in the same steps as onClose, except that repairType is left as
        // it was.
        activity.recognizeAgainMode = false;
        activity.bottomBarContainer.setVisibility(View.VISIBLE);
        activity.textEditBottom.setVisibility(View.VISIBLE);
        activity.repairController.showPanel(false);
        activity.presenter.repairedFiles.clear();
        ScanFilePresenter presenter = activity.presenter;
        ScanFile file = activity.scanFiles.get(activity.getCurrentPosition());
        // The current file is saved (as closing the panel from back does) after the panel state is
        // reset.
        presenter.updateFile(file);
    }

    @Override
    public void onLeftFunction() {
        // 撤销
        repairType = 0;
        // Mode 0 passed to modifyFile matches the repairType value that onSure reports for this
        // choice.
        activity.presenter.modifyFile(activity.scanFiles.get(activity.getCurrentPosition()), 0);
    }

    @Override
    public void onRightFunction() {
        // 去阴影
        repairType = 2;
        EventReporter.instance.reportBtnModeSub("repair_shadow");
        activity.presenter.modifyFile(activity.scanFiles.get(activity.getCurrentPosition()), 2);
    }

    @Override
    public void onMiddleFunction() {
        // 去摩尔纹
        repairType = 1;
        EventReporter.instance.reportBtnModeSub("repair_moire");
        activity.presenter.modifyFile(activity.scanFiles.get(activity.getCurrentPosition()), 1);
    }
}
