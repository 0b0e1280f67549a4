/*
 * Handles the failure of the scan-file delete upload started by DeleteScanFileInfoSubscriber. It
 * logs the fid of the failing operation and ends the outer emitter with an error built by the
 * owner's toMyThrowable, so the caller's stream stops there.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteScanFileInfoErrorConsumer implements Consumer<Throwable> {

    public final DeleteDataUploadTask           owner;
    public final OperationFlow                  operationFlow;
    public final ObservableEmitter<Boolean>     emitter;

    public DeleteScanFileInfoErrorConsumer(DeleteDataUploadTask owner, OperationFlow operationFlow, ObservableEmitter<Boolean> emitter) {
        this.owner = owner;
        this.operationFlow = operationFlow;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable th) {
        DeleteDataUploadTask owner = this.owner;
        OperationFlow operationFlow = this.operationFlow;
        Emitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(emitter, "$emmit");
        LogUtils.error(true, owner.tag, Intrinsics.stringPlus("<uploadDeleteScanFileInfo> error, fid = ", operationFlow.getFid()));
        Intrinsics.checkNotNullExpressionValue(th, "th");
        // Every throwable passes through toMyThrowable here, including one that is already a
        // MyThrowable. Nothing is emitted with onNext on this path, so the downstream sees only
        // the error.
        emitter.onError(owner.toMyThrowable(th));
    }
}
