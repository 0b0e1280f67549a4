/*
 * One callback object fills several listener roles for ScanFileListActivity. Which method the
 * caller invokes decides the action, and mode matters only in onComplete. onCancel flags a pending
 * action and cancels network requests tagged for this screen, and onComplete exports the selected
 * files. onRenamed and onResult take part in folder renaming, and run closes the list activity and
 * asks the scan processor service to finish the scanner.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.dorrador.bigbang.ocr.file.viewmodel.ExportRunnable;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.log2.Logger;
import app.ui2.CancelListener;
import app.imaging2.ScanImageProcessor;

import java.util.ArrayList;

public final class ScanFileListCallback implements Action, FolderRenameCallback, CancelListener, StringCallback, CompletionListener {
    public final int mode;
    public final ScanFileListActivity activity;

    public ScanFileListCallback(ScanFileListActivity scanFileListActivity, int i) {
        this.mode = i;
        this.activity = scanFileListActivity;
    }

    @Override
    public final void onCancel() {
        // hasPendingAction is set first, then every request tagged scanfile_list_activity_tag is
        // cancelled; requests without that tag keep running.
        this.activity.hasPendingAction = true;
        String str = Logger.lineSeparator;
        RecognitionNetUtils.getInstance().cancelTag("scanfile_list_activity_tag");
    }

    @Override
    public final void onComplete() {
        int i = this.mode;
        ScanFileListActivity scanFileListActivity = this.activity;
        switch (i) {
            // Mode 5 builds one PDF from the selected files, named with the default file name, and
            // reports to a ScanFileListPdfCallback bound to the view model.
            case 5:
                int i2 = ScanFileListActivity.defaultValue;
                ScanFileListViewModel scanFileListViewModel = (ScanFileListViewModel) scanFileListActivity.viewModel;
                ShareHandler shareHandler = scanFileListActivity.exportHelper;
                ArrayList arrayList = shareHandler.getSelectedFiles();
                String defaultFileName = shareHandler.getDefaultFileName();
                scanFileListViewModel.getClass();
                // A null or empty selection returns without creating anything or showing loading.
                if (arrayList != null && !arrayList.isEmpty()) {
                    ShareHelper.getInstance().createPdf(arrayList, defaultFileName, new ScanFileListPdfCallback(scanFileListViewModel), "ScanFileListActivity");
                    return;
                }
                return;
            case 6:
                int i3 = ScanFileListActivity.defaultValue;
                ScanFileListViewModel scanFileListViewModel2 = (ScanFileListViewModel) scanFileListActivity.viewModel;
                // Mode 6 exports the recognized texts collected from the selected files rather
                // than the files themselves, using ExportRunnable mode 1.
                ArrayList collectShareRecognizeTexts = ScanFileListActivity.collectShareRecognizeTexts(scanFileListActivity.exportHelper.getSelectedFiles());
                String defaultFileName2 = scanFileListActivity.exportHelper.getDefaultFileName();
                // loadingLiveData is switched on before the ExportRunnable is handed to
                // runOnMainThread.
                scanFileListViewModel2.loadingLiveData.setValue(Boolean.TRUE);
                BaseViewModel.runOnMainThread(new ExportRunnable(scanFileListViewModel2, collectShareRecognizeTexts, defaultFileName2, 1));
                return;
            default:
                int i4 = ScanFileListActivity.defaultValue;
                ScanFileListViewModel scanFileListViewModel3 = (ScanFileListViewModel) scanFileListActivity.viewModel;
                ShareHandler shareHandler2 = scanFileListActivity.exportHelper;
                ArrayList arrayList2 = shareHandler2.getSelectedFiles();
                String defaultFileName3 = shareHandler2.getDefaultFileName();
                scanFileListViewModel3.loadingLiveData.setValue(Boolean.TRUE);
                // The default modes pass the selected files themselves, using ExportRunnable mode
                // 0.
                BaseViewModel.runOnMainThread(new ExportRunnable(scanFileListViewModel3, arrayList2, defaultFileName3, 0));
                return;
        }
    }

    @Override
    public final void onRenamed(String str) {
        int i = ScanFileListActivity.defaultValue;
        this.activity.setFolderName2(str);
    }

    @Override
    public final void onResult(String str) {
        int i = ScanFileListActivity.defaultValue;
        ScanFileListActivity scanFileListActivity = this.activity;
        // initRenameHelper runs before renameFolder, which is reached through the renameHelper
        // field.
        scanFileListActivity.initRenameHelper();
        scanFileListActivity.renameHelper.renameFolder(str);
    }

    @Override
    public final void run() {
        int i = ScanFileListActivity.defaultValue;
        this.activity.getClass();
        // finishActivities is given the ScanFileListActivity class rather than this instance.
        AppUtils2.finishActivities(ScanFileListActivity.class);
        ScanImageProcessor scanImageProcessor = (ScanImageProcessor) ServiceManager.get(ScanImageProcessor.class);
        // With no ScanImageProcessor registered, the scanner is left alone; otherwise it is asked
        // to finish.
        if (scanImageProcessor == null) {
            String str = Logger.lineSeparator;
        } else {
            scanImageProcessor.FinishScannerActivity();
        }
    }
}
