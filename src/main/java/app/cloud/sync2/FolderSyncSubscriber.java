/*
 * Applies one folder operation flow to local storage, acting as the source of an Observable. It
 * first lets the task's optional sync killer cancel the run, then looks the folder up in the
 * task's ScanFileStore. Sort flows change the local folder and then delete the server-side "-sort"
 * file asynchronously, handing the outcome to FolderSortUpdater and RecognizeContentErrorConsumer.
 * Other flows dispatch on opType to store or service calls. Each non-sort path removes the
 * operation flow from the store and emits TRUE then completes, while cancellation fails the
 * emitter instead.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.cloud.request.CloudApi2;
import app.file.store.ScanFileService;
import app.file.store.ScanFileStore;
import app.sync.killer.SyncKiller;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FolderSyncSubscriber implements ObservableOnSubscribe {

    public final OperationFlow operationFlow;

    public final DataToDoTask task;

    public FolderSyncSubscriber(OperationFlow operationFlow, DataToDoTask dataToDoTask) {
        this.operationFlow = operationFlow;
        this.task = dataToDoTask;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        OperationFlow operationFlow = this.operationFlow;
        DataToDoTask dataToDoTask = this.task;
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(dataToDoTask, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "emmit");
        // The whole body runs only when bit 32 of the flow status is set.
        if ((operationFlow.getStatus() & 32) == 32) {
            // The sync killer is optional. When it is present and killSync returns true, the task
            // is flagged cancelled and the stream fails with code 2147483646 and an empty message
            // before any local change is made.
            SyncKiller syncKiller = dataToDoTask.syncKiller;
            if (syncKiller != null) {
                Intrinsics.checkNotNull(syncKiller);
                if (syncKiller.killSync()) {
                    dataToDoTask.cancelled = true;
                    observableEmitter.onError(new MyThrowable(2147483646, ""));
                    return;
                }
            }
            ScanFileStore scanFileStore = dataToDoTask.syncStatus;
            // A missing store yields a null folder, which takes the same path as a folder not
            // found locally.
            Folder folder = scanFileStore == null ? null : scanFileStore.getFolder(operationFlow);
            if (folder != null) {
                // Sort handling wins over the opType switch. A flow with opType "sort" or sort
                // flag 1 takes this branch, so an "add" flow carrying sort 1 reaches addFolder
                // here rather than the store's addFolder below.
                if (Intrinsics.areEqual(operationFlow.getOpType(), "sort") || operationFlow.getSort() == 1) {
                    // Inside the sort branch, "add" inserts the folder through ScanFileService,
                    // while every other opType, including "sort" itself, goes through
                    // updateFolder.
                    if (Intrinsics.areEqual(operationFlow.getOpType(), "add")) {
                        ScanFileService scanFileService = dataToDoTask.syncService;
                        if (scanFileService != null) {
                            scanFileService.addFolder(folder);
                        }
                    } else {
                        dataToDoTask.updateFolder(folder);
                    }
                    // After the local change, the server file named fid plus "-sort" is deleted
                    // (fid "abc" gives "abc-sort"). The method returns without emitting, so
                    // FolderSortUpdater or RecognizeContentErrorConsumer must finish the emitter.
                    AppUtils.wrapObservable(CloudApi2.deleteFile(Intrinsics.stringPlus(operationFlow.getFid(), "-sort"))).subscribe(new FolderSortUpdater(dataToDoTask, folder, operationFlow, observableEmitter), new RecognizeContentErrorConsumer(dataToDoTask, observableEmitter));
                    return;
                }
                String opType = operationFlow.getOpType();
                // The null check matters because a switch on a null String throws
                // NullPointerException; the null case is handled after this block.
                if (opType != null) {
                    switch (opType) {
                        case "add": {
                            ScanFileStore store = dataToDoTask.syncStatus;
                            if (store != null) {
                                store.addFolder(folder);
                            }
                            break;
                        }
                        case "move": {
                            ScanFileStore store = dataToDoTask.syncStatus;
                            if (store != null) {
                                store.moveFolder(folder);
                            }
                            break;
                        }
                        case "rename": {
                            ScanFileStore store = dataToDoTask.syncStatus;
                            if (store != null) {
                                store.renameFolder(folder.getId(), folder.getName(), folder.getUpdateTime());
                            }
                            break;
                        }
                        // Deletion goes through ScanFileService by folder id, unlike add, move and
                        // rename, which call the ScanFileStore directly.
                        case "delete": {
                            ScanFileService service = dataToDoTask.syncService;
                            if (service != null) {
                                service.deleteFolder(folder.getId());
                            }
                            break;
                        }
                        case "update":
                            dataToDoTask.updateFolder(folder);
                            break;
                        // An unknown opType is only logged. The flow is still removed and reported
                        // as success below, so the emitter does not fail on it.
                        default:
                            LogUtils.error(true, dataToDoTask.loadingDialog, "<doFolder> error opType");
                            break;
                    }
                    // The operation flow is removed by id after it has been applied; this runs for
                    // every case of the switch, including the default.
                    ScanFileStore store = dataToDoTask.syncStatus;
                    if (store != null) {
                        store.removeOperationFlow(operationFlow.getId());
                    }
                    LogUtils.info(true, dataToDoTask.loadingDialog, AppUtils.newBuilderWith("<doFolder> folder todo success, operationFlow id = ").append(operationFlow.getId()).append(", fid = ").append(operationFlow.getFid()).append(", pid = ").append(operationFlow.getPid()).append(", name = ").append(operationFlow.getTitle()).append(", ftype = ").append(operationFlow.getFType()).append(", opType = ").append(operationFlow.getOpType()).append(", type = ").append(operationFlow.getType()).append(", status = ").append(operationFlow.getStatus()).toString());
                    // TRUE followed by onComplete marks the flow as handled; the same pair ends
                    // the null-opType path and the missing-folder path.
                    observableEmitter.onNext(Boolean.TRUE);
                    observableEmitter.onComplete();
                    return;
                }
                // A null opType is treated like an unknown one: it is logged as an error, removed,
                // and reported as success.
                LogUtils.error(true, dataToDoTask.loadingDialog, "<doFolder> error opType");
                ScanFileStore store = dataToDoTask.syncStatus;
                if (store != null) {
                    store.removeOperationFlow(operationFlow.getId());
                }
                LogUtils.info(true, dataToDoTask.loadingDialog, AppUtils.newBuilderWith("<doFolder> folder todo success, operationFlow id = ").append(operationFlow.getId()).append(", fid = ").append(operationFlow.getFid()).append(", pid = ").append(operationFlow.getPid()).append(", name = ").append(operationFlow.getTitle()).append(", ftype = ").append(operationFlow.getFType()).append(", opType = ").append(operationFlow.getOpType()).append(", type = ").append(operationFlow.getType()).append(", status = ").append(operationFlow.getStatus()).toString());
                observableEmitter.onNext(Boolean.TRUE);
                observableEmitter.onComplete();
                return;
            }
            // A folder missing locally counts as done. The flow is logged, removed and reported as
            // TRUE, so the emitter does not fail for a folder deleted before sync.
            LogUtils.error(true, dataToDoTask.loadingDialog, Intrinsics.stringPlus("<doFolder> folder is null or folder is delete in local before sync, fid = ", operationFlow.getFid()));
            ScanFileStore store = dataToDoTask.syncStatus;
            if (store != null) {
                store.removeOperationFlow(operationFlow.getId());
            }
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        }
    }
}
