/*
 * Stores downloaded recognition output on a ScanFile for one operation-flow entry. On reply code
 * 0, the reply data goes into either the file's recognize text or its excel result, chosen by the
 * flow's content flags, the downloadFid suffix and the flow type. The file is then saved, the flow
 * entry deleted, netCallback notified, and the ScanFile itself emitted before completion. Code
 * 200404 saves the file without new content and settles the entry the same way; other codes end
 * the emitter with a MyThrowable.
 */
package app.cloud.sync2;

import app.dao.OperationFlowDao;

import app.file.store.ScanFileStore;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecognizeContentConsumer implements Consumer {
    public final DataToDoTask task;
    public final OperationFlow operationFlow;
    public final String downloadFid;
    public final ScanFile scanFile;
    public final ObservableEmitter emitter;

    public RecognizeContentConsumer(DataToDoTask task, OperationFlow operationFlow, String downloadFid, ScanFile scanFile, ObservableEmitter emitter) {
        this.task = task; this.operationFlow = operationFlow; this.downloadFid = downloadFid; this.scanFile = scanFile; this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is unchecked, so a value that is not an RspMsg fails here with
        // ClassCastException.
        RspMsg<Object> rspMsg = (RspMsg<Object>) obj;
        final DataToDoTask task = this.task;
        final OperationFlow operationFlow = this.operationFlow;
        final String downloadFid = this.downloadFid;
        final ScanFile scanFile = this.scanFile;
        final ObservableEmitter emmit = this.emitter;
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(downloadFid, "$downloadFid");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        int code = rspMsg.code;
        // tag2 is used for every log line in this method.
        String tag = task.tag2;
        if (code == 0) {
            // When the content has a table or text result, the downloadFid suffix picks the field;
            // for example, an id ending in "-excel" fills the excel result and any other id fills
            // the recognize text.
            if (operationFlow.getScanFileContent().hasRecTable() || operationFlow.getScanFileContent().hasRecText()) {
                ScanFile scanFile2 = scanFile;
                String fid = downloadFid;
                // The match is case-sensitive, so "-EXCEL" does not count.
                if (StringsKt.endsWith(fid, "-excel", false)) {
                    // A code-0 reply must carry non-null data; its toString is stored as is.
                    scanFile2.setExcelResult(rspMsg.data.toString());
                } else {
                    scanFile2.setRecognize(rspMsg.data.toString());
                }
            } else {
                // Without those flags the flow type decides: type 2 fills the recognize text and
                // every other type fills the excel result.
                if (operationFlow.getType() == 2) {
                    scanFile.setRecognize(rspMsg.data.toString());
                } else {
                    scanFile.setExcelResult(rspMsg.data.toString());
                }
            }
            LogUtils.a(true, tag, "<doScanFileForRecognize> download recognize content success");
            OperationFlowDao operationRepo = task.operationRepo;
            if (operationRepo != null) {
                // The file is saved before the flow entry is deleted; if operationRepo is null,
                // both steps are skipped.
                operationRepo.updateScanFile(scanFile);
            }
            OperationFlowDao flowRepo = task.operationRepo;
            if (flowRepo != null) {
                flowRepo.delOperation(operationFlow.getId());
            }
            // netCallback is optional; when it is null the notification is skipped and success is
            // still emitted.
            if (task.netCallback != null) {
                task.netCallback.onTaskScanFileUpdateSuccess(scanFile.getFileId());
            }
            LogUtils.a(true, tag, "<doScanFileForRecognize> scanFile todo success, operationFlow id = " + operationFlow.getId() + ", fid = " + operationFlow.getFid() + ", ftype = " + operationFlow.getFType() + ", opType = " + operationFlow.getOpType() + ", type = " + operationFlow.getType() + ", status = " + operationFlow.getStatus());
            // The ScanFile is emitted rather than TRUE, so subscribers receive the updated file.
            emmit.onNext(scanFile);
            emmit.onComplete();
            return;
        } else if (code == 200404) {
            LogUtils.c(true, tag, "<doScanFileForRecognize> download recognize content fail, file is not found");
            OperationFlowDao operationRepo = task.operationRepo;
            if (operationRepo != null) {
                operationRepo.updateScanFile(scanFile);
            }
            OperationFlowDao flowRepo = task.operationRepo;
            if (flowRepo != null) {
                flowRepo.delOperation(operationFlow.getId());
            }
            if (task.netCallback != null) {
                task.netCallback.onTaskScanFileUpdateSuccess(scanFile.getFileId());
            }
            emmit.onNext(scanFile);
            emmit.onComplete();
            return;
        } else {
            // The code and the server desc are logged before desc is overwritten.
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<doScanFileForRecognize> download recognize content fail, code = ").append(rspMsg.code).append(", message = "), rspMsg.desc, true, tag);
            // The server message is logged above, then replaced by task.getServerErrorTip() in the thrown
            // error.
            rspMsg.desc = task.serverErrorTip;
            Intrinsics.checkNotNullExpressionValue(rspMsg, "rspMsg");
            // The error carries the reply with its code and the replaced desc, and it ends the
            // stream.
            emmit.onError(new MyThrowable(rspMsg));
            return;
        }
    }
}
