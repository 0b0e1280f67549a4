/*
 * Runs one of five UI steps on the scan file list screen, chosen by the type code: starting the
 * word conversion flow, showing or dismissing the second loading dialog, redrawing the row at
 * syncedIndex, or showing the default loading indicator with an empty message.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;

import settings.SettingsStore;

public final class ScanFileListRunnable2 implements Runnable {
    public final int type;
    public final ScanFileListActivity activity;

    public ScanFileListRunnable2(ScanFileListActivity scanFileListActivity, int i) {
        this.type = i;
        this.activity = scanFileListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int zeroCode;
        ScanFileListActivity scanFileListActivity = this.activity;
        switch (this.type) {
            case 0:
                zeroCode = ScanFileListActivity.defaultValue;
                // Pay_join_login_page works as a one-shot flag: it is cleared before the selected
                // files are moved into the user's folder, so each time the flag is set the move
                // runs once.
                if (((MMKV) SettingsStore.sInstance.mmkv).decodeBool("Pay_join_login_page", false)) {
                    SettingsStore.sInstance.putBoolean("Pay_join_login_page", false);
                    BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(scanFileListActivity.getSelectedScanFiles());
                }
                VCodePrefs.saveVCodePathId();
                VCodePrefs.setScanMode("word");
                VCodeTracker.INSTANCE.reportFmDetail("word", scanFileListActivity.pageType, scanFileListActivity.bigPicMode);
                // When files must be downloaded first, the word task is not started here;
                // downloadForOcr is called with 4, 5 and 0 instead.
                if (scanFileListActivity.needDownloadBeforeShare) {
                    scanFileListActivity.downloadForOcr(4, 5, 0);
                    return;
                } else {
                    scanFileListActivity.startWordTask();
                    return;
                }
            case 1:
                scanFileListActivity.loadingDialog2.show();
                return;
            case 2:
                scanFileListActivity.loadingDialog2.dismiss();
                return;
            case 3:
                // Only the row at syncedIndex is redrawn, so that index must be set before this
                // runs.
                scanFileListActivity.adapter.notifyItemChanged(scanFileListActivity.syncedIndex);
                return;
            default:
                zeroCode = ScanFileListActivity.defaultValue;
                scanFileListActivity.showLoading("");
                return;
        }
    }
}
