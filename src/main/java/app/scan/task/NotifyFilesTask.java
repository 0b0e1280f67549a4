/*
 * Wraps a loaded file list in a ScanFileList and passes it to the share view's showFiles. The list
 * is copied into a new ArrayList first, and nothing is built when the presenter has no view.
 */
package app.scan.task;

import app.scan.callback.ShareView;
import file.selection.ScanFileList;

import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知文件列表
 */
class NotifyFilesTask implements Runnable {
    private final List files;
    private final ScanCompletePresenter presenter;

    NotifyFilesTask(ScanCompletePresenter presenter, final List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void run() {
        if (null == presenter.view) {
            return;
        }
        ScanFileList fileList = ScanFileList.create(new ArrayList<>(files));
        ((ShareView) presenter.view).showFiles(fileList);
    }
}
