/*
 * Deletes a scan's resource folder from disk, on whatever thread runs the task, and logs the path
 * under the presenter's class name first. The folder path comes from the service provider, based
 * on the scan file's creation time.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.common.FileUtils;
import app.util2.AppUtils;

import java.util.Objects;

public final class DeleteImageFolderTask implements Runnable {
    public DeleteImageFolderTask(OfficeExportPresenter officeExportPresenter, ScanFile scanFile) {
        this.presenter = officeExportPresenter;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        OfficeExportPresenter presenter = this.presenter;
        ScanFile scanFile = this.scanFile;
        // Throws NullPointerException when the task was built with a null presenter, before any
        // path is resolved or deleted.
        Objects.requireNonNull(presenter);
        String folderName = AppUtils.getServiceProvider().getUserResDir(scanFile.getCreateTime());
        LogUtils.info(true, presenter.className, "delete image folder: " + folderName);
        FileUtils.deleteDirectory(folderName);
    }

    public final OfficeExportPresenter presenter;
    public final ScanFile scanFile;
}
