/*
 * Handles the server reply to a folder delete operation for a DeleteDataUploadTask and signals the
 * result on an ObservableEmitter. On success, and on the two not-found codes, it removes stored
 * flows through the task's ScanFileStore and emits TRUE, then completes. Any other code is logged
 * and the emitter fails with a MyThrowable. Unlike the DataUpTask variant it sets no upload flag
 * and tests the not-found codes itself instead of asking the task.
 */
package app.cloud.sync2;

import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UploadDeleteFolderJ2Consumer implements Consumer {
    public final DeleteDataUploadTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DeleteDataUploadTask this$0 = this.task;
        OperationFlow operationFlow = this.operationFlow;
        // Held as the base Emitter type, since only onNext, onComplete and onError are called on
        // it.
        Emitter emmit = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        int code = rspMsg.code;
        if (code == 0) {
            ScanFileStore scanFileStore = this$0.operationFlowDao;
            if (scanFileStore != null) {
                // deleteFlowsByFile is keyed by the flow's own id, not by its fid; a null store
                // skips the cleanup but TRUE is still emitted.
                scanFileStore.deleteFlowsByFile(operationFlow.getId());
            }
            LogUtils.a(true, this$0.tag, Intrinsics.stringPlus(Intrinsics.stringPlus("<uploadDeleteFolderInfo> upload ", operationFlow.getOpType()), Intrinsics.stringPlus(" folder info success, folderId = ", operationFlow.getFid())) + ", folderName = " + ((Object) operationFlow.getTitle()));
            // A single TRUE followed by completion; the return stops the not-found and failure
            // branches from also signalling.
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // 100404 / 100405: the fid no longer exists on the server
        if (100404 == code || 100405 == code) {
            ScanFileStore scanFileStore2 = this$0.operationFlowDao;
            if (scanFileStore2 != null) {
                // Same cleanup as success, so a repeated delete of an already removed folder does
                // not stay queued locally.
                scanFileStore2.deleteFlowsByFile(operationFlow.getId());
            }
            LogUtils.a(true, this$0.tag, AppUtils.appendFlowInfo(AppUtils.newBuilderWith("<uploadDeleteFolderInfo> upload ").append(operationFlow.getOpType()).append(" folder info fail, fid is not exists, code = "), rspMsg.code, ", folderId = ", operationFlow, ", folderName = "));
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // Any code other than 0, 100404 or 100405 lands here, for example 500 or a negative code.
        LogUtils.c(true, this$0.tag, "<uploadDeleteFolderInfo> upload " + operationFlow.getOpType() + " folder info fail, folderId = " + operationFlow.getFid() + ", folderName = " + operationFlow.getTitle() + ", code = " + code + ", message = " + ((Object) rspMsg.desc));
        Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
        // Failure ends the stream through onError only; no value is emitted and onComplete is not
        // called.
        emmit.onError(new MyThrowable(rspMsg));
    }

    public UploadDeleteFolderJ2Consumer(DeleteDataUploadTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }
}
