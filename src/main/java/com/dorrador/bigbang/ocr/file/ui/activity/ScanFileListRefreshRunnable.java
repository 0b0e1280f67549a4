/*
 * Runnable that shows the scan file list's loading indicator when type is 0 and hides it for any
 * other type, calling showLoading2 on the controller's activity.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public final class ScanFileListRefreshRunnable implements Runnable {
    public final int type;
    public final ScanFileListController controller;

    public ScanFileListRefreshRunnable(ScanFileListController scanFileListController, int type) {
        this.type = type;
        this.controller = scanFileListController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScanFileListController scanFileListController = this.controller;
        switch (this.type) {
            case 0: {
                int defaultValue = ScanFileListActivity.defaultValue;
                scanFileListController.activity.showLoading2(true);
                return;
            }
            default: {
                int defaultValue = ScanFileListActivity.defaultValue;
                scanFileListController.activity.showLoading2(false);
                return;
            }
        }
    }
}
