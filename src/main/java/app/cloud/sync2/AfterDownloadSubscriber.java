/*
 * Finishes the local bookkeeping after an OCR image download. It sets the scan file's sync status
 * to 2, counts matching records in the task's ScanFileStore, and notifies the task's listener once
 * per file and once per folder. The folder-level onSuccess fires only when the parent folder has
 * zero records counted by version 32, zero flows, and a non-zero countByParent result. Every
 * normal return ends by emitting the same scan file and completing.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.util2.AppUtils;
import app.file.store.ScanFileStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class AfterDownloadSubscriber implements ObservableOnSubscribe {
    public final ScanFile $scanFile;
    public final DataToDoTask this$0;

    public AfterDownloadSubscriber(DataToDoTask dataToDoTask, ScanFile scanFile) {
        this.this$0 = dataToDoTask;
        this.$scanFile = scanFile;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        Integer num;
        DataToDoTask dataToDoTask = this.this$0;
        ScanFile scanFile = this.$scanFile;
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(observableEmitter, "it");
        LogUtils.a(true, dataToDoTask.loadingDialog, Intrinsics.stringPlus("<doAfterDownload> ocr image download success, start update syncStatus, fid = ", scanFile.getFileId()));
        scanFile.setSyncStatus(2);
        ScanFileStore scanFileStore = dataToDoTask.syncStatus;
        // With no store, num stays null and the listener is still told the file was uploaded; a
        // store result of 0 is the only case that skips onFileUploaded.
        if (scanFileStore == null) {
            num = null;
        } else {
            num = scanFileStore.countByCrop(scanFile.getFileId(), 2);
        }
        if (num == null || num.intValue() != 0) {
            BaseSyncTask.SyncListener syncListener = dataToDoTask.pendingFileNames;
            if (syncListener != null) {
                String parentFileId = scanFile.getParentFileId();
                Intrinsics.checkNotNullExpressionValue(parentFileId, "scanFile.parentFileId");
                String fileId = scanFile.getFileId();
                Intrinsics.checkNotNullExpressionValue(fileId, "scanFile.fileId");
                syncListener.onFileUploaded(parentFileId, fileId);
            }
        }
        LogUtils.a(true, dataToDoTask.loadingDialog, AppUtils.newBuilderWith("<updateScanFileSyncStatus> update scanFile syncStatus to DONE, scanFileId = ").append((Object) scanFile.getFileId()).append(", ret = ").append(num).toString());
        Integer num2 = null;
        ScanFileStore scanFileStore2 = dataToDoTask.syncStatus;
        if (scanFileStore2 != null) {
            num2 = scanFileStore2.countByVersion(scanFile.getParentFileId(), 32);
        }
        // A null second count, which comes from a missing store, skips the folder check entirely,
        // unlike the file-level check above.
        if (num2 != null && num2.intValue() == 0) {
            String parentFileId2 = scanFile.getParentFileId();
            Intrinsics.checkNotNullExpressionValue(parentFileId2, "scanFile.parentFileId");
            ScanFileStore scanFileStore3 = dataToDoTask.syncStatus;
            // Every folder-level step uses the same parent id, and the folder is fetched only
            // after countFlows reports 0 for it.
            if (scanFileStore3 != null && scanFileStore3.countFlows(parentFileId2) == 0) {
                Folder folderById = scanFileStore3.getFolderById(parentFileId2);
                int countByParent = scanFileStore3.countByParent(parentFileId2, 4);
                LogUtils.a(true, dataToDoTask.loadingDialog, AppUtils.newBuilderWith("<checkAndUpdateFolderSyncStatus> all scanFile syncStatus is DONE, to update folder syncStatus to DONE, folderId = ").append(parentFileId2).append(", folderName = ").append((Object) folderById.getName()).append(", ret = ").append(countByParent).toString());
                // onSuccess is sent when countByParent is non-zero and the listener exists; for
                // example, a result of 3 notifies and 0 does not.
                if (!(countByParent == 0 || dataToDoTask.pendingFileNames == null)) {
                    dataToDoTask.pendingFileNames.onSuccess(parentFileId2, folderById.getName());
                }
            }
        }
        // Emitted whatever the counts were, so downstream receives the processed scan file on
        // every normal return.
        observableEmitter.onNext(scanFile);
        observableEmitter.onComplete();
    }
}
