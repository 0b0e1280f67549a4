/*
 * Handles the server reply to uploading a scan-file delete operation for a DataUpTask and ends the
 * ObservableEmitter the pipeline waits on. Code 0 marks uploadTagPending, deletes the local
 * OperationFlow record and emits TRUE. A code the task treats as file-not-found deletes the record
 * and emits TRUE as well. Any other code is logged with its message, and the stream fails with a
 * MyThrowable carrying the response.
 */
package app.cloud.sync2;

import app.dao.OperationFlowDao;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UploadDeleteScanFileConsumer implements Consumer {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DataUpTask task = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter emmit = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        AppUtils.validateUploadTask(task, "this$0", operationFlow, "$operationFlow", emmit, "$emmit");
        int code = rspMsg.code;
        if (code == 0) {
            // Raised only on true success, so a not-found reply does not flag the task.
            task.uploadTagPending = true;
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                // Removal uses the flow's id; without an operationDao nothing is deleted, yet the
                // stream still completes with TRUE.
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, task.getTag(), AppUtils.newBuilderWith("<uploadDeleteScanFileInfo> upload ").append(operationFlow.getOpType()).append(" scanFile info success, fid = ").append(operationFlow.getFid()).toString());
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // The task's own test chooses the not-found codes; here the scan file is treated as
        // already gone on the server, so the reply counts as done.
        if (task.isFileNotFoundCode(code)) {
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            // This log names only the fid, not the code that matched.
            LogUtils.a(true, task.getTag(), AppUtils.newBuilderWith("<uploadDeleteScanFileInfo> upload ").append(operationFlow.getOpType()).append(" scanFile info fail, fid is not exists, fid = ").append(operationFlow.getFid()).toString());
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        LogUtils.c(true, task.getTag(), AppUtils.newBuilderWith("<uploadDeleteScanFileInfo> upload ").append(operationFlow.getOpType()).append(" scanFile info fail, fid = ").append(operationFlow.getFid()).append(", code = ").append(rspMsg.code).append(", message = ").append(rspMsg.desc).toString());
        Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
        // The error carries the whole RspMsg, so code and desc remain available to whatever
        // handles the failure downstream.
        emmit.onError(new MyThrowable(rspMsg));
    }

    public UploadDeleteScanFileConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }
}
