/*
 * Uploads the OCR image for one scan file. When there is nothing to upload it emits a single true
 * and completes; otherwise the upload consumers signal the result. It checks the operation's
 * status bit, then the file's id and name. It builds the local image path from the create time and
 * name, compresses the file and measures its size before the upload starts. The upload runs on the
 * shared pool, or on an executor sized by getnThreads once the application reports the server
 * threshold exceeded. OcrImageUploadConsumer and OcrImageUploadErrorConsumer share the emitter,
 * start time and size.
 */
package app.cloud.sync2;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import app.cloud.request.CloudApi2;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OcrImageUploadSubscriber implements ObservableOnSubscribe<Boolean> {

    public final OperationFlow operationFlow;
    public final DataUpTask    owner;
    public final ScanFile      scanFile;

    public OcrImageUploadSubscriber(OperationFlow operationFlow, DataUpTask owner, ScanFile scanFile) {
        this.operationFlow = operationFlow;
        this.owner = owner;
        this.scanFile = scanFile;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emmit) {
        OperationFlow operationFlow = this.operationFlow;
        DataUpTask owner = this.owner;
        ScanFile scanFile = this.scanFile;
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(emmit, "emmit");

        // status bit 2: the OCR image is already uploaded
        if ((operationFlow.getStatus() & 2) == 2) {
            AppUtils.logFlowFid(operationFlow, "<uploadOcrImage> ocr image has been uploaded, fid = ", true, owner.getTag());
            emmit.onNext(Boolean.TRUE);
            emmit.onComplete();
        } else {
            // A missing file id or name is logged but still ends with true and complete. The
            // downstream therefore sees the same result as a finished upload.
            if (TextUtils.isEmpty(scanFile.getFileId()) || TextUtils.isEmpty(scanFile.getFileName())) {
                LogUtils.info(true, owner.getTag(), AppUtils.newBuilderWith("<uploadOcrImage> ocr image error, fid = ")
                        .append((Object) scanFile.getFileId()).append(", file name = ").append((Object) scanFile.getFileName()).toString());
                emmit.onNext(Boolean.TRUE);
                emmit.onComplete();
            } else {
                // The clock starts before compression, so the duration reported later includes
                // compressing and measuring as well as the network request.
                long startTime = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(scanFile, "scanFile");
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                StringBuilder sb = new StringBuilder();
                AppUtils.appendConfigEntry("fileContentsManager().rootDir", sb, '/', createTime, "/tempPhoto/");
                String filePath = sb.append((Object) fileName).toString();
                // The size is measured only after compressImage has run on the same path.
                owner.compressImage(filePath);
                long fileSize = owner.fileLength(filePath);
                Scheduler scheduler;
                // When the threshold flag is clear the shared pool is used. Otherwise the value
                // from getnThreads is passed to obtainExecutor to build the scheduler.
                if (!ModuleApplication.getInstance().isExceedServerThresHold()) {
                    LogUtils.info(true, owner.getTag(), "<uploadOcrImage> not exceed server thresHold");
                    scheduler = Schedulers.from(ThreadUtils.getThreadPool());
                    Intrinsics.checkNotNullExpressionValue(scheduler, "{\n                    Lo\u2026Pool())\n                }");
                } else {
                    int i = ModuleApplication.getInstance().getnThreads();
                    LogUtils.info(true, owner.getTag(), Intrinsics.stringPlus("<uploadOcrImage> exceed server thresHold, nThreads = ", i));
                    scheduler = Schedulers.from(owner.obtainExecutor(i));
                    Intrinsics.checkNotNullExpressionValue(scheduler, "{\n                    va\u2026reads))\n                }");
                }
                // Only this branch signals the emitter later, from the chosen scheduler. The two
                // early branches call onNext and onComplete on the subscribing thread.
                CloudApi2.uploadOcrFile(scanFile.getOcrFileId(), filePath)
                        .subscribeOn(scheduler)
                        .subscribe(new OcrImageUploadConsumer(owner, operationFlow, scanFile, startTime, fileSize, emmit),
                                new OcrImageUploadErrorConsumer(owner, operationFlow, scanFile, startTime, fileSize, emmit));
            }
        }
    }
}
