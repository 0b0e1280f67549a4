/*
 * Handles the server reply to a scan-file delete operation for a DeleteDataUploadTask. On success,
 * and on 100404 or 100405, it deletes the stored flows through the task's ScanFileStore and emits
 * TRUE. For any other code it logs the failure and emits FALSE, then completes. The stream never
 * ends with onError, so a rejected delete reaches subscribers as a value rather than an error,
 * unlike the folder variant.
 */
package app.cloud.sync2;

import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UploadDeleteScanFileJ2Consumer implements Consumer {
    public final DeleteDataUploadTask task;
    public final OperationFlow operationFlow;
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DeleteDataUploadTask this$0 = this.task;
        OperationFlow operationFlow = this.operationFlow;
        // Only onNext and onComplete are called, so the base Emitter type is enough.
        Emitter emmit = this.emitter;
        RspMsg rspMsg = (RspMsg) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        int code = rspMsg.code;
        if (code == 0) {
            ScanFileStore scanFileStore = this$0.operationFlowDao;
            if (scanFileStore != null) {
                // Keyed by the flow's own id; a null store skips deletion while TRUE is still
                // emitted.
                scanFileStore.deleteFlowsByFile(operationFlow.getId());
            }
            LogUtils.a(true, this$0.tag, Intrinsics.stringPlus(Intrinsics.stringPlus("<uploadDeleteScanFileInfo> upload ", operationFlow.getOpType()), Intrinsics.stringPlus(" scanFile info success, fid = ", operationFlow.getFid())));
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        // 100404 / 100405: the fid no longer exists on the server
        if (100404 == code || 100405 == code) {
            ScanFileStore scanFileStore2 = this$0.operationFlowDao;
            if (scanFileStore2 != null) {
                // Cleans up exactly as on success, so a scan file already missing on the server
                // counts as finished.
                scanFileStore2.deleteFlowsByFile(operationFlow.getId());
            }
            // Unlike the success log, this one records which of the two codes matched.
            LogUtils.a(true, this$0.tag, AppUtils.newBuilderWith("<uploadDeleteScanFileInfo> upload ").append(operationFlow.getOpType()).append(" scanFile info fail, fid is not exists, code = ").append(rspMsg.code).append(", fid = ").append(operationFlow.getFid()).toString());
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
            return;
        }
        AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<uploadDeleteScanFileInfo> upload ").append(operationFlow.getOpType()).append(" scanFile info fail, fid = ").append(operationFlow.getFid()).append(", code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, this$0.tag);
        // FALSE plus completion reports the failure as a normal value; the stored flow is kept,
        // because neither delete branch above ran.
        emmit.onNext(Boolean.FALSE);
        emmit.onComplete();
    }

    public UploadDeleteScanFileJ2Consumer(DeleteDataUploadTask task, OperationFlow operationFlow, ObservableEmitter emitter) {
        this.task = task;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }
}
