/*
 * Click handler for SplitScanFileActivity. It asks the presenter to add the activity's scanFiles
 * to the folder selected in the split adapter, passing isCopy to choose between copying and
 * adding. Both modes do exactly the same thing, so the mode value has no effect on behaviour.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.SplitScanFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanFilePresenter;

public final class SplitScanClickListener implements View.OnClickListener {
    public final int mode;
    public final SplitScanFileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ScanFilePresenter scanFilePresenter = (ScanFilePresenter) activity.presenter;
                if (scanFilePresenter != null) {
                    SplitScanFileAdapter splitScanFileAdapter = activity.splitAdapter;
                    // With no presenter the click does nothing. With no adapter the folder
                    // argument is null, and addFilesToFolder receives it as is.
                    scanFilePresenter.addFilesToFolder(splitScanFileAdapter != null ? splitScanFileAdapter.selectedFolder : null, activity.scanFiles, activity.isCopy);
                }
                return;
            }
            default: {
                ScanFilePresenter scanFilePresenter = (ScanFilePresenter) activity.presenter;
                if (scanFilePresenter != null) {
                    SplitScanFileAdapter splitScanFileAdapter = activity.splitAdapter;
                    scanFilePresenter.addFilesToFolder(splitScanFileAdapter != null ? splitScanFileAdapter.selectedFolder : null, activity.scanFiles, activity.isCopy);
                }
                return;
            }
        }
    }

    public SplitScanClickListener(SplitScanFileActivity splitScanFileActivity, int i) {
        this.mode = i;
        this.activity = splitScanFileActivity;
    }
}
