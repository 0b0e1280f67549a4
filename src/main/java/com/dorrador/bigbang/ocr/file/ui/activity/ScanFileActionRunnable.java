/*
 * Starts one of three actions on the scan file list, chosen by type: 0 runs text recognition and 1
 * runs table recognition on the selected or current files, and any other value opens the signature
 * editor. Each branch first checks the activity's share and OCR download flags. If either flag is
 * set, the branch calls downloadThen with the same arguments 5, true and false, plus an
 * ActivityCallback of kind 11, 12 or 13 in place of the direct action.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.log2.Logger;

public final class ScanFileActionRunnable implements Runnable {
    public final ScanFileListController host;
    public final int type;

    public ScanFileActionRunnable(ScanFileListController scanFileListController, int type) {
        this.type = type;
        this.host = scanFileListController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String unused;
        switch (this.type) {
            case 0: {
                ScanFileListController scanFileListController = this.host;
                Boolean bool = scanFileListController.activity.needDownloadBeforeShare;
                unused = Logger.lineSeparator;
                ScanFileListActivity scanFileListActivity = scanFileListController.activity;
                // The direct call happens only when neither download flag is set; "recognize"
                // selects text recognition in recognizeByBitmap.
                if (!bool && !scanFileListActivity.needDownloadBeforeOcr) {
                    scanFileListActivity.recognizeByBitmap("recognize", scanFileListActivity.getSelectedOrCurrentFiles());
                } else {
                    scanFileListActivity.downloadThen(5, true, false, new ActivityCallback(this, 11));
                }
                return;
            }
            case 1: {
                ScanFileListController scanFileListController = this.host;
                boolean needDownload = scanFileListController.activity.needDownloadBeforeShare;
                ScanFileListActivity scanFileListActivity = scanFileListController.activity;
                if (!needDownload && !scanFileListActivity.needDownloadBeforeOcr) {
                    scanFileListActivity.recognizeByBitmap("table", scanFileListActivity.getSelectedOrCurrentFiles());
                } else {
                    scanFileListActivity.downloadThen(5, true, false, new ActivityCallback(this, 12));
                }
                return;
            }
            default: {
                ScanFileListController scanFileListController = this.host;
                boolean needDownload = scanFileListController.activity.needDownloadBeforeShare;
                ScanFileListActivity scanFileListActivity = scanFileListController.activity;
                if (!needDownload && !scanFileListActivity.needDownloadBeforeOcr) {
                    // The signature branch opens the editor in "signature" mode rather than
                    // calling recognizeByBitmap.
                    scanFileListActivity.openEditor("signature");
                } else {
                    scanFileListActivity.downloadThen(5, true, false, new ActivityCallback(this, 13));
                }
                return;
            }
        }
    }
}
