/*
 * Applies one pending scan-file operation flow to local storage when the observable is subscribed.
 * It first checks the task's kill switch and fails with code 2147483646 if the sync was killed. It
 * then looks up the flow's scan file; if there is none, or status bit 0x20 is clear, it completes
 * without an item. Otherwise it either starts downloads of the recognition results, handing the
 * emitter to the download consumers, or applies the op type to local files and the store. In the
 * second case it then emits the scan file and completes.
 */
package app.cloud.sync2;

import app.sync.killer.SyncKiller;
import app.cloud.request.CloudApi2;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import callback.ICloudCallback;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OperationFlowSubscriber implements ObservableOnSubscribe {
    public final DataToDoTask task;
    public final OperationFlow operationFlow;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        DataToDoTask task = this.task;
        OperationFlow operationFlow = this.operationFlow;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emitter, "emmit");
        SyncKiller syncKiller = task.syncKiller;
        // The flag starts true and is cleared below only for flows that should skip downloading
        // recognition results.
        boolean needDownRecResult = true;
        if (syncKiller != null) {
            Intrinsics.checkNotNull(syncKiller);
            // canceled is set on the task before the error is emitted. SyncStopConsumer treats
            // code 2147483646 as a canceled sync and only logs it.
            if (syncKiller.killSync()) {
                task.canceled = true;
                emitter.onError(new MyThrowable(2147483646, ""));
                return;
            }
        }
        ScanFileStore scanFileStore = task.scanFileStore;
        // A missing store and a missing scan file both give null, and either one leads to the
        // empty completion at the end.
        ScanFile scanFile = scanFileStore != null ? scanFileStore.findScanFile(operationFlow) : null;
        // Status bit 0x20 marks a flow whose recognition results may need downloading
        if (scanFile != null && (operationFlow.getStatus() & 0x20) == 32) {
            LogUtils.b(Intrinsics.stringPlus("<doScanFile> isNeedDownRecResult =1==> ", operationFlow.getScanFileContent().getDownFileFlag()));
            // Only fType 3 can keep the download flag; every other fType clears it.
            if (operationFlow.getFType() == 3) {
                // With neither text nor table results flagged, the download is still needed for
                // type 1 or 2. For example, type 3 clears the flag here.
                if (!operationFlow.getScanFileContent().hasRecText() && !operationFlow.getScanFileContent().hasRecTable()) {
                    LogUtils.b(Intrinsics.stringPlus("<doScanFile> =1==> ", operationFlow.getType() == 2 || operationFlow.getType() == 1));
                    if (operationFlow.getType() != 2 && operationFlow.getType() != 1) {
                        needDownRecResult = false;
                    }
                } else {
                    LogUtils.b(Intrinsics.stringPlus("<doScanFile> =2==> ",
                            operationFlow.getScanFileContent().hasRecTable() || operationFlow.getScanFileContent().hasRecText()));
                    // This branch runs only when text or table results are flagged, so the check
                    // never clears the flag here.
                    if (!operationFlow.getScanFileContent().hasRecTable() && !operationFlow.getScanFileContent().hasRecText()) {
                        needDownRecResult = false;
                    }
                }
            } else {
                needDownRecResult = false;
            }
            // delete and move never download and go to the op-type switch instead. There delete is
            // handled, and move reaches the default branch.
            if (needDownRecResult && !Intrinsics.areEqual(operationFlow.getOpType(), "delete") && !Intrinsics.areEqual(operationFlow.getOpType(), "move")) {
                // Before the download, an update removes the cached temp photo and a retake
                // removes the local OCR and original images.
                if (Intrinsics.areEqual(operationFlow.getOpType(), "update")) {
                    Intrinsics.checkNotNullParameter(scanFile, "scanFile");
                    long createTime = scanFile.getCreateTime();
                    String fileName = scanFile.getFileName();
                    StringBuilder builder = new StringBuilder();
                    // The path is the root dir, the scan file's create time and /tempPhoto/, with
                    // the file name appended next.
                    AppUtils.appendPathParts("fileContentsManager().rootDir", builder, '/', createTime, "/tempPhoto/");
                    AppUtils.logBooleanResult(FileUtils.deleteFile(builder.append(fileName).toString()),
                            "<doScanFile> delete local ocr image, ret = ", true, task.logTag);
                } else if (Intrinsics.areEqual(operationFlow.getOpType(), "retake")) {
                    boolean ocrDeleted = FileUtils.deleteFile(FilePaths.getOcrImagePath(scanFile));
                    LogUtils.a(true, task.logTag, Intrinsics.stringPlus("<doScanFile> delete local ocr image, ret = ", ocrDeleted));
                    AppUtils.logBooleanResult(FileUtils.deleteFile(FilePaths.getOrgImagePath(scanFile)),
                            "<doScanFile> delete local org image, ret = ", true, task.logTag);
                }
                // With no result kind flagged, type 2 picks the recognize file id and any other
                // type picks the table file id. Otherwise each flagged kind adds its own id, table
                // first, so the list holds one or two ids.
                ArrayList<String> fileIds = new ArrayList<>();
                if (!operationFlow.getScanFileContent().hasRecText() && !operationFlow.getScanFileContent().hasRecTable()) {
                    if (operationFlow.getType() == 2) {
                        fileIds.add(scanFile.getRecognizeFileId());
                    } else {
                        fileIds.add(scanFile.getTableFileId());
                    }
                } else {
                    if (operationFlow.getScanFileContent().hasRecTable()) {
                        fileIds.add(scanFile.getTableFileId());
                    }
                    if (operationFlow.getScanFileContent().hasRecText()) {
                        fileIds.add(scanFile.getRecognizeFileId());
                    }
                }
                if (!fileIds.isEmpty()) {
                    // Each id gets its own fetch, and every download's success and error consumers
                    // receive the same emitter. This method emits nothing itself on this path.
                    for (String id : fileIds) {
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        AppUtils.applySchedulers(CloudApi2.fetchFile(id))
                                .subscribe(new RecResultDownloadConsumer(task, operationFlow, id, scanFile, emitter),
                                        new RecResultDownloadErrorConsumer(task, emitter));
                    }
                }
            } else {
                String opType = operationFlow.getOpType();
                if (opType != null) {
                    switch (opType) {
                        // Removes the scan file first and then its flow. Each step is skipped when
                        // the store is null, and the flow is never removed without a store.
                        case "delete": {
                            ScanFileStore store = task.scanFileStore;
                            if (store != null) {
                                store.deleteScanFile(scanFile);
                            }
                            ScanFileStore flowStore = task.scanFileStore;
                            if (flowStore == null) {
                                break;
                            }
                            flowStore.deleteOperationFlow(operationFlow.getId());
                            break;
                        }
                        // Deletes the OCR image, the A4 image (only when the store reports one)
                        // and the original image. It then updates the record, notifies the
                        // callback with the file id, removes the flow and tells the task the file
                        // changed.
                        case "retake": {
                            AppUtils.logBooleanResult(FileUtils.deleteFile(FilePaths.getOcrImagePath(scanFile)),
                                    "<doScanFile> delete local ocr image, ret = ", true, task.logTag);
                            ScanFileStore store = task.scanFileStore;
                            if (store != null && store.hasA4Image(scanFile)) {
                                AppUtils.logBooleanResult(FileUtils.deleteFile(FilePaths.getA4ImagePath(scanFile)),
                                        "<doScanFile> delete local a4 image, ret = ", true, task.logTag);
                            }
                            AppUtils.logBooleanResult(FileUtils.deleteFile(FilePaths.getOrgImagePath(scanFile)),
                                    "<doScanFile> delete local org image, ret = ", true, task.logTag);
                            ScanFileStore updateStore = task.scanFileStore;
                            if (updateStore != null) {
                                updateStore.updateScanFile(scanFile);
                            }
                            ICloudCallback callback = task.callback;
                            if (callback != null) {
                                String fileId = scanFile.getFileId();
                                Intrinsics.checkNotNullExpressionValue(fileId, "scanFile.fileId");
                                callback.onFileChanged(fileId);
                            }
                            ScanFileStore flowStore = task.scanFileStore;
                            if (flowStore != null) {
                                flowStore.deleteOperationFlow(operationFlow.getId());
                            }
                            task.notifyFileUpdated(scanFile);
                            break;
                        }
                        // Same sequence as retake, except that only the temp photo under the
                        // create-time directory is deleted.
                        case "update": {
                            Intrinsics.checkNotNullParameter(scanFile, "scanFile");
                            long createTime = scanFile.getCreateTime();
                            String fileName = scanFile.getFileName();
                            StringBuilder builder = new StringBuilder();
                            AppUtils.appendPathParts("fileContentsManager().rootDir", builder, '/', createTime, "/tempPhoto/");
                            AppUtils.logBooleanResult(FileUtils.deleteFile(builder.append(fileName).toString()),
                                    "<doScanFile> delete local ocr image, ret = ", true, task.logTag);
                            ScanFileStore updateStore = task.scanFileStore;
                            if (updateStore != null) {
                                updateStore.updateScanFile(scanFile);
                            }
                            ICloudCallback callback = task.callback;
                            if (callback != null) {
                                String fileId = scanFile.getFileId();
                                Intrinsics.checkNotNullExpressionValue(fileId, "scanFile.fileId");
                                callback.onFileChanged(fileId);
                            }
                            ScanFileStore flowStore = task.scanFileStore;
                            if (flowStore != null) {
                                flowStore.deleteOperationFlow(operationFlow.getId());
                            }
                            task.notifyFileUpdated(scanFile);
                            break;
                        }
                        // Only a positive seq from the store replaces the scan file's own seq.
                        // With no store, seq is 0 and the existing value is kept; a found seq of 5
                        // overwrites it with 5.
                        case "add": {
                            ScanFileStore seqStore = task.scanFileStore;
                            int seq;
                            if (seqStore == null) {
                                seq = 0;
                            } else {
                                seq = seqStore.findSeqByFileId(scanFile.getFileId());
                            }
                            LogUtils.a(true, task.logTag,
                                    "<doScanFile> prepare insert scanFile, fid = " + scanFile.getFileId() + ", seq = " + seq);
                            if (seq > 0) {
                                scanFile.setSeq(seq);
                            }
                            ScanFileStore insertStore = task.scanFileStore;
                            if (insertStore != null) {
                                insertStore.insertScanFile(scanFile);
                            }
                            ScanFileStore flowStore = task.scanFileStore;
                            if (flowStore != null) {
                                flowStore.deleteOperationFlow(operationFlow.getId());
                            }
                            task.notifyFileUpdated(scanFile);
                            break;
                        }
                        // Unknown op types, move included, are only logged. Their flow is not
                        // deleted, yet the scan file is still emitted below.
                        default:
                            LogUtils.c(true, task.logTag, "<doScanFile> error opType");
                            break;
                    }
                } else {
                    LogUtils.c(true, task.logTag, "<doScanFile> error opType");
                }
                LogUtils.a(true, task.logTag,
                        "<doScanFile> scanFile todo success, operationFlow id = " + operationFlow.getId()
                        + ", fid = " + operationFlow.getFid() + ", ftype = " + operationFlow.getFType()
                        + ", opType = " + operationFlow.getOpType() + ", type = " + operationFlow.getType()
                        + ", status = " + operationFlow.getStatus());
                // Every op-type branch, unknown ones included, ends here by emitting the scan file
                // and completing.
                emitter.onNext(scanFile);
                emitter.onComplete();
            }
        } else {
            // If no scan file was found or bit 0x20 is clear, the stream completes empty, so the
            // flow is skipped without an error.
            emitter.onComplete();
        }
    }

    public OperationFlowSubscriber(DataToDoTask task2, OperationFlow operationFlow2) {
        this.task = task2;
        this.operationFlow = operationFlow2;
    }
}
