/*
 * Action that starts the scan-file info upload for one operation flow when run. It logs the flow
 * id and calls the task's uploadScanFileInfo with the outer emitter, flow and scan file captured
 * at construction.
 */
package app.cloud.sync2;

import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFileUploadAction implements Action {
    public final ObservableEmitter emitter;
    public final OperationFlow operationFlow;
    public final ScanFile scanFile;
    public final DataUpTask task;

    public ScanFileUploadAction(DataUpTask dataUpTask, OperationFlow operationFlow, ObservableEmitter observableEmitter, ScanFile scanFile) {
        this.task = dataUpTask;
        this.operationFlow = operationFlow;
        this.emitter = observableEmitter;
        this.scanFile = scanFile;
    }

    /**
     * run takes no input and emits nothing itself; any result on the outer emitter comes from
     * uploadScanFileInfo, which gets the same emitter instance.
     */
    @Override // io.reactivex.functions.Action
    public final void run() {
        DataUpTask dataUpTask = this.task;
        OperationFlow operationFlow = this.operationFlow;
        ObservableEmitter observableEmitter = this.emitter;
        ScanFile scanFile = this.scanFile;
        // The four null checks run before logging, so a missing capture fails before
        // uploadScanFileInfo is reached.
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        LogUtils.a(true, dataUpTask.getTag(), Intrinsics.stringPlus("<uploadScanFileImageAndInfo> all image or recognize content is uploaded, prepare upload scanFile info, fid = ", operationFlow.getFid()));
        dataUpTask.uploadScanFileInfo(observableEmitter, operationFlow, scanFile);
    }
}
