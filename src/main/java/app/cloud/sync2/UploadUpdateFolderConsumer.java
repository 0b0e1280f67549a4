/*
 * Handles the server reply to uploading a folder update operation for a DataUpTask and ends the
 * ObservableEmitter. On code 0 it sets uploadTagPending and stores the version the server returns.
 * It marks the folder as synced through updateFolderSyncComplete with its fid and title, deletes
 * the OperationFlow record and emits TRUE. A code the task treats as file-not-found deletes the
 * record and emits TRUE. Other codes are logged and fail the stream with a MyThrowable.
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

public final class UploadUpdateFolderConsumer implements Consumer {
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
            // Set only on success; the not-found path keeps the flag unchanged.
            task.uploadTagPending = true;
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                // The cast expects rspMsg.data to be a ResultBean holding the new version; it runs
                // only when operationDao exists, and the folder is matched by fid, not by the flow
                // id.
                operationDao.updateFolderVersion(operationFlow.getFid(), ((ResultBean) rspMsg.data).version);
            }
            String fid = operationFlow.getFid();
            // A null fid or title throws here, after the version is stored but before the folder
            // is marked synced and the flow removed.
            Intrinsics.checkNotNullExpressionValue(fid, "operationFlow.fid");
            String title = operationFlow.getTitle();
            Intrinsics.checkNotNullExpressionValue(title, "operationFlow.title");
            // Runs whether or not a DAO is present, so the sync-complete step happens even when
            // the version could not be stored.
            task.updateFolderSyncComplete(fid, title);
            OperationFlowDao flowDao = task.operationDao;
            if (flowDao != null) {
                // Deleted last, after the version and sync state are recorded; with no DAO the
                // record stays but TRUE is still emitted.
                flowDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, task.getTag(), "<uploadUpdateFolderInfo> upload " + operationFlow.getOpType() + " folder info success, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle());
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // The task's own test picks the not-found codes; these delete the flow without any version
        // update or sync-complete call.
        if (task.isFileNotFoundCode(code)) {
            OperationFlowDao operationDao = task.operationDao;
            if (operationDao != null) {
                operationDao.delOperation(operationFlow.getId());
            }
            LogUtils.a(true, task.getTag(), AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadUpdateFolderInfo> upload ").append(operationFlow.getOpType()).append(" folder info fail, fid is not exists, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        LogUtils.c(true, task.getTag(), "<uploadUpdateFolderInfo> upload " + operationFlow.getOpType() + " folder info fail, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle() + ", code = " + code + ", message = " + rspMsg.desc);
        Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
        // Only codes that are neither 0 nor not-found end the stream with an error, carrying the
        // full RspMsg.
        emmit.onError(new MyThrowable(rspMsg));
    }

    public UploadUpdateFolderConsumer(DataUpTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }
}
