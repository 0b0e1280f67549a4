/*
 * Hands one folder-file record to the view held by the owner's owner, cast to ScanFolderView.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import mvp.view.LoadingView;
import app.scan.callback.ScanFolderView;

public final class ShowFolderFileTask implements Runnable {
    public final CreateFolderTask2 owner;
    public final ScanFolderFile scanFolderFile;

    public ShowFolderFileTask(CreateFolderTask2 owner, ScanFolderFile scanFolderFile) {
        this.owner = owner;
        this.scanFolderFile = scanFolderFile;
    }

    @Override
    public final void run() {
        CreateFolderTask2 owner = this.owner;
        ScanFolderFile scanFolderFile = this.scanFolderFile;
        // The view is read when the task runs, not when the task is built.
        LoadingView loadingView = owner.owner.view;
        // With no view attached, the record is dropped.
        if (loadingView != null) {
            ((ScanFolderView) loadingView).showFolderInfo(scanFolderFile);
        }
    }
}
