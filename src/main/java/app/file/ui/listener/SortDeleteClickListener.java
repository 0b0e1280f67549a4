/*
 * Confirm handler of the delete dialog on the sort screen. It reports the click, moves the given
 * file from sortData into selectedFiles, and marks the activity loaded. When no files remain, it
 * saves and exits. In every case it then updates the adapter with the remaining data.
 */
package app.file.ui.listener;

import android.view.View;

import app.model.ScanList;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class SortDeleteClickListener implements View.OnClickListener {
    public final SortActivity activity;
    public final ScanFile scanFile;

    public SortDeleteClickListener(SortActivity sortActivity, ScanFile scanFile) {
        this.activity = sortActivity;
        this.scanFile = scanFile;
    }

    @Override
    public final void onClick(View view) {
        SortActivity sortActivity = this.activity;
        ScanFile scanFile = this.scanFile;
        Objects.requireNonNull(sortActivity);
        EventReporter.instance.reportBtnDefault("dialog_del_define");
        // selectedFiles is created on the first delete and then collects removed files across
        // later clicks.
        if (sortActivity.selectedFiles == null) {
            sortActivity.selectedFiles = new ArrayList<>();
        }
        sortActivity.sortData.remove(scanFile);
        sortActivity.selectedFiles.add(scanFile);
        sortActivity.isLoaded = true;
        ScanList scanFileList = sortActivity.sortData;
        // A null or empty list triggers saveAndExit, and the adapter still receives the data
        // afterwards.
        if (scanFileList == null || scanFileList.size2() < 1) {
            sortActivity.saveAndExit();
        }
        sortActivity.sortAdapter.updateData(sortActivity.sortData);
    }
}
