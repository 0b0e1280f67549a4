/*
 * Backs up one scan file's temp image and temp photo into backup directories chosen by its create
 * time, then emits true. The file id is added to the presenter's backedUpIds list before the
 * copies run.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import app.file.api.FilePaths;
import app.common.FileUtils;
import app.util2.AppUtils;

public final class SaveScanFileObservable implements ObservableOnSubscribe<Boolean> {
    public final PaperErasurePresenter owner;
    public final ScanFile scanFile;

    public SaveScanFileObservable(PaperErasurePresenter owner, ScanFile scanFile) {
        this.owner = owner;
        this.scanFile = scanFile;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        PaperErasurePresenter owner = this.owner;
        ScanFile scanFile = this.scanFile;
        List<String> list = owner.backedUpIds;
        String fileId = scanFile.getFileId();
        list.add(fileId);
        long createTime = scanFile.getCreateTime();
        String backupDir = AppUtils.getServiceProvider().getBackupDir(createTime);
        String backupPhotoDir = AppUtils.getServiceProvider().getBackupPhotoDir(createTime);
        // Both directories are created before copying because the copies write straight into them
        // under the scan file's own name.
        FileUtils.mkdirs(backupDir);
        FileUtils.mkdirs(backupPhotoDir);
        FileUtils.copyFile(FilePaths.tempPath(scanFile), backupDir + scanFile.getFileName());
        FileUtils.copyFile(FilePaths.tempPhotoPath(scanFile), backupPhotoDir + scanFile.getFileName());
        // Emits a single true and does not call onComplete, so subscribers see no completion from
        // this source.
        emitter.onNext(Boolean.TRUE);
    }
}
