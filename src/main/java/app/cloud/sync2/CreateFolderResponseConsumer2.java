/*
 * Handles the server reply to a create-folder upload for one operation-flow entry by branching on
 * the reply code. Code 0 stores the returned folder version, updates the folder status through
 * syncFolderStatus, deletes the flow entry, and emits TRUE before completing. Codes the task
 * classes as file-not-found or folder-conflict also delete the entry and emit TRUE, so the chain
 * treats them as finished. Any other code leaves the entry in place and ends the emitter with a
 * MyThrowable built from the reply.
 */
package app.cloud.sync2;

import app.dao.OperationFlowDao;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFolderResponseConsumer2 implements Consumer {
    public final DataUpTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    public CreateFolderResponseConsumer2(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task; this.operationFlow = operationFlow; this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is unchecked, so a value that is not an RspMsg fails here with
        // ClassCastException.
        RspMsg<ResultBean> rspMsg = (RspMsg<ResultBean>) obj;
        final DataUpTask task = this.task;
        final OperationFlow operationFlow = this.operationFlow;
        final ObservableEmitter emmit = this.emitter;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        int code = rspMsg.code;
        String tag = task.getTag();
        if (code == 0) {
            // The flag on the shared task is set before any DAO call, so it is set even when
            // operationDao is null and the DAO steps are skipped.
            task.uploadTagPending = true;
            // operationDao may be null; each DAO step is then skipped, but success is still
            // emitted.
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                // A code-0 reply must carry non-null data, because its version is read without a
                // check.
                operationDao.updateFolderVersion(operationFlow.getFid(), rspMsg.data.version);
            }
            String operationFlowfid = operationFlow.getFid();
            Intrinsics.checkNotNullExpressionValue(operationFlowfid, "operationFlow.fid");
            // Status 1 is passed with the folder id; the fid null check above fails first if the
            // id is null.
            task.syncFolderStatus(1, operationFlowfid);
            OperationFlowDao flowDao = task.operationDao;
            if (flowDao != null) {
                // The flow entry is deleted only after the version and status updates have run.
                flowDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, tag, "<uploadCreateFolderInfo> upload create file success, operationFlow id = " + operationFlow.getId() + ", folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle() + ", ftype = " + operationFlow.getFType() + ", opType = " + operationFlow.getOpType() + ", type = " + operationFlow.getType() + ", status = " + operationFlow.getStatus());
            // Every handled branch ends this way: TRUE and then completion.
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        } else if (task.isFileNotFoundCode(code)) {
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, tag, AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadCreateFolderInfo> upload create file fail, pid is not exists, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        } else if (task.isFolderConflictCode(rspMsg.code)) {
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, tag, AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadCreateFolderInfo> upload create file fail, has uploaded, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        } else {
            // For any other code the flow entry is kept, and the thrown error carries the whole
            // reply, including its code and desc.
            LogUtils.c(true, tag, "<uploadCreateFolderInfo> upload create file fail, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle() + ", code = " + rspMsg.code + ", message = " + rspMsg.desc);
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            emmit.onError(new MyThrowable(rspMsg));
            return;
        }
    }
}
