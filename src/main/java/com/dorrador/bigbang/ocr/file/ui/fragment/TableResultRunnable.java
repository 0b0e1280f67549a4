/*
 * Runs one table-result step on a TableSlideRecognitionResultFragment, chosen by mode. The steps
 * are sizing the panel from the top layout, syncing files to the host activity, copying the
 * current page's table through the view model, or building and showing the Excel share dialog.
 * Mode 2 checks the fragment's currentPosition against the view model's file list. The default
 * branch stores the new dialog in exportDialog, where SlideResultBridge later reads the default
 * file name.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.util.Log;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ViewModelTask;

import java.util.ArrayList;

public final class TableResultRunnable implements Runnable {

    public final int mode;
    public final TableSlideRecognitionResultFragment fragment;

    public TableResultRunnable(TableSlideRecognitionResultFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TableSlideRecognitionResultFragment self;
        SlideRecognitionResultViewModel viewModel;
        switch (mode) {
            case 0:
                self = this.fragment;
                int height = self.mTopLayout.getMeasuredHeight();
                // Before layout the measured height is 0, so the panel falls back to 80 dp
                // converted to pixels.
                self.setPanelHeight(height > 0 ? height : AppUtils2.dpToPx(80.0F));
                break;
            case 1:
                self = this.fragment;
                self.syncFilesToActivity();
                break;
            case 2:
                self = this.fragment;
                viewModel = (SlideRecognitionResultViewModel) self.viewModel;
                final int position = self.currentPosition;
                ScanFile scanFile = null;
                final ArrayList<ScanFile> files = viewModel.files;
                // A null list or an out-of-range position, such as -1 or files.size(), leaves
                // scanFile null and ends the step after logging.
                if (files != null && position >= 0 && position < files.size()) {
                    scanFile = files.get(position);
                }
                if (scanFile == null) {
                    Log.e("Slide", "copyTable get null file");
                    return;
                }
                // Task kind 6 is handed to the view model together with the file at the current
                // position.
                final ViewModelTask task = new ViewModelTask(viewModel, scanFile, 6);
                BaseViewModel.runOnMainThread(task);
                break;
            default:
                self = this.fragment;
                // Each run builds a fresh dialog and replaces the previous exportDialog reference.
                self.exportDialog = self.createExportDialog();
                // With bridge mode 0, completing the share exports the view model's files through
                // ShareAnimationRunnable.
                self.exportDialog.setExcelShare(self.scanFiles, new SlideResultBridge(self, 0));
                self.exportDialog.setPreviewDataType(2);
                self.exportDialog.setSourceType("4");
                // The dialog is shown only after its preview type and source type are set.
                self.exportDialog.showShareDialog();
        }
    }
}
