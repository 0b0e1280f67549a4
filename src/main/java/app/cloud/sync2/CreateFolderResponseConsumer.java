/*
 * Handles the server reply to a create-folder upload for one operation flow and settles the outer
 * emitter from its code. Code 0 records the returned folder version, sets the folder's sync status
 * with 1, raises the task's uploadTagPending flag, and deletes the queued operation before
 * emitting TRUE. File-not-found and folder-conflict codes also delete the operation and emit TRUE,
 * so those replies count as finished. Any other code leaves the operation in place and emits a
 * MyThrowable built from the reply.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import app.util2.AppUtils;
import app.dao.OperationFlowDao;
import app.file.store.ScanFileStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one flow: the task, flow and emitter are fixed at construction and used for
 * every accept call.
 */
public final class CreateFolderResponseConsumer implements Consumer {
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;
    public final DataUpTask task;

    public CreateFolderResponseConsumer(DataUpTask dataUpTask, OperationFlow operationFlow, ObservableEmitter observableEmitter) {
        this.task = dataUpTask;
        this.operationFlow = operationFlow;
        this.emitter = observableEmitter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        DataUpTask dataUpTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter observableEmitter = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        AppUtils.validateUploadTask(dataUpTask, "this$0", operationFlow, "$operationFlow", observableEmitter, "$emmit");
        int i = rspMsg.code;
        if (i == 0) {
            // Set before any DAO work, so the flag is raised even when operationDao is null.
            dataUpTask.uploadTagPending = true;
            OperationFlowDao operationDao = dataUpTask.operationDao;
            // A null DAO skips the version update and the deletion below, yet the reply is still
            // reported as success.
            if (operationDao != null) {
                // The version comes from the reply's ResultBean data and is written under the
                // folder id (fid), while the deletion below goes by the operation's own id.
                operationDao.updateFolderVersion(operationFlow.getFid(), ((ResultBean) rspMsg.data).version);
            }
            String fid = operationFlow.getFid();
            Intrinsics.checkNotNullExpressionValue(fid, "operationFlow.fid");
            dataUpTask.syncFolderStatus(1, fid);
            OperationFlowDao flowDao = dataUpTask.operationDao;
            if (flowDao != null) {
                flowDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadCreateFolderInfo> upload create folder success, operationFlow id = ").append(operationFlow.getId()).append(", folderId = ").append(operationFlow.getFid()).append(", folderName = ").append(operationFlow.getTitle()).append(", ftype = ").append(operationFlow.getFType()).append(", opType = ").append(operationFlow.getOpType()).append(", type = ").append(operationFlow.getType()).append(", status = ").append(operationFlow.getStatus()).toString());
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else if (dataUpTask.isFileNotFoundCode(i)) {
            // Both failure codes here are recognised by the task's own predicates; on either one,
            // the flow row is deleted and TRUE is emitted instead of an error.
            OperationFlowDao operationDao = dataUpTask.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, dataUpTask.getTag(), AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadCreateFolderInfo> upload create folder fail, pid is not exists, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else if (dataUpTask.isFolderConflictCode(rspMsg.code)) {
            OperationFlowDao operationDao = dataUpTask.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, dataUpTask.getTag(), AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadCreateFolderInfo> upload create folder fail, has uploaded, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else {
            LogUtils.c(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadCreateFolderInfo> upload create folder fail, folderId = ").append(operationFlow.getFid()).append(", folderName = ").append(operationFlow.getTitle()).append(", code = ").append(rspMsg.code).append(", message = ").append(rspMsg.desc).toString());
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            // The operation row is kept on this path, and only the error is reported to the
            // emitter.
            observableEmitter.onError(new MyThrowable(rspMsg));
        }
    }
}
