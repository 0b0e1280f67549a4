/*
 * Handles the server reply to uploading a folder delete operation for a DataUpTask. It ends the
 * ObservableEmitter the upload pipeline waits on. Code 0 sets the task's uploadTagPending flag,
 * deletes the local OperationFlow record and emits TRUE. A code the task treats as file-not-found
 * also deletes the record and emits TRUE. Any other code is logged, and the emitter fails with a
 * MyThrowable wrapping the response.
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

public final class UploadDeleteFolderConsumer implements Consumer {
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
            // Set only on a real success; the not-found path below leaves the flag unchanged.
            task.uploadTagPending = true;
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                // The record is removed by the flow's own id; with no operationDao it stays in
                // place while TRUE is still emitted.
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, task.getTag(), "<uploadDeleteFolderInfo> upload " + operationFlow.getOpType() + " folder info success, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle());
            // onNext then onComplete ends the stream with a single value, and the return keeps the
            // later branches from signalling the same emitter again.
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // The task decides which codes count as not found; such a reply is finished like a
        // success, with the record removed and TRUE emitted.
        if (task.isFileNotFoundCode(code)) {
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, task.getTag(), AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadDeleteFolderInfo> upload ").append(operationFlow.getOpType()).append(" folder info fail, fid is not exists, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        LogUtils.c(true, task.getTag(), "<uploadDeleteFolderInfo> upload " + operationFlow.getOpType() + " folder info fail, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle() + ", code = " + code + ", message = " + rspMsg.desc);
        Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
        // Only this branch fails the stream, so the caller's error handling receives the server
        // code and message inside the MyThrowable.
        emmit.onError(new MyThrowable(rspMsg));
    }

    public UploadDeleteFolderConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }
}
