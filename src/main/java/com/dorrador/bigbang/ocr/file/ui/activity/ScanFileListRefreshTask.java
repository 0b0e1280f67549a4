/*
 * Posted to the UI thread by ScanFileListCloudCallback. Mode 0 ends a sync round: it downloads
 * first if needed, closes pull-to-refresh and reloads the folder's files. Any other mode sets the
 * refresh header's title text.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.resource.R;

public final class ScanFileListRefreshTask implements Runnable {

    public final int mode;
    public final ScanFileListCloudCallback owner;

    public ScanFileListRefreshTask(ScanFileListCloudCallback cloudCallback, int mode) {
        this.mode = mode;
        this.owner = cloudCallback;
    }

    @Override
    public final void run() {
        ScanFileListCloudCallback owner = this.owner;
        switch (mode) {
            case 0:
                ScanFileListActivity currentActivity = owner.activity;
                // downloadThen runs only when onScanFileUpdateSuccess matched a file in this list,
                // and it is called before the reload is requested.
                if (currentActivity.needDownloadBeforeShare) {
                    currentActivity.downloadThen(3, false, true, null);
                }
                currentActivity.refreshLayout.finishRefresh();
                // isFirstResume is cleared after every completed sync round.
                currentActivity.isFirstResume = false;
                ((ScanFileListViewModel) currentActivity.viewModel).loadFolderFiles(currentActivity.mFolder);
                break;
            default:
                ScanFileListActivity scanFileListActivity = owner.activity;
                ((android.widget.TextView) scanFileListActivity.refreshHeader.findViewById(com.scwang.smart.refresh.classics.ClassicsAbstract.ID_TEXT_TITLE)).setText(scanFileListActivity.refreshHeader.context.getString(R.string.header_refresh_6));
                break;

        }
    }
}
