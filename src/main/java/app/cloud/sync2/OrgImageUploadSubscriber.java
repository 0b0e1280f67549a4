/*
 * Source that uploads the original image of one scan file as part of an operation flow. It emits
 * TRUE and completes without uploading when bit 8 of the flow status is set or when the file id or
 * name is empty. Otherwise it builds the local photo path, compresses the file, reads its length,
 * picks a scheduler and starts the upload. Success and error go to OrgImageUploadConsumer and
 * OrgImageUploadErrorConsumer along with the start time, size and this emitter, so this method
 * returns before the upload result arrives.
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

public final class OrgImageUploadSubscriber implements ObservableOnSubscribe {

    public final OperationFlow operationFlow;

    public final DataUpTask task;

    public final ScanFile scanFile;

    public OrgImageUploadSubscriber(OperationFlow operationFlow, DataUpTask dataUpTask, ScanFile scanFile) {
        this.operationFlow = operationFlow;
        this.task = dataUpTask;
        this.scanFile = scanFile;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        OperationFlow operationFlow = this.operationFlow;
        DataUpTask dataUpTask = this.task;
        ScanFile scanFile = this.scanFile;
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(observableEmitter, "emmit");
        // Bit 8 is checked first, so a flow with it set is skipped even when the file id or name
        // is empty.
        if ((operationFlow.getStatus() & 8) == 8) {
            AppUtils.logFlowId(operationFlow, "<uploadOrgImage> org image has been uploaded, fid = ", true, dataUpTask.getTag());
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else if (TextUtils.isEmpty(scanFile.getFileId()) || TextUtils.isEmpty(scanFile.getFileName())) {
            LogUtils.info(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadOrgImage> org image error, fid = ").append(scanFile.getFileId()).append(", file name = ").append(scanFile.getFileName()).toString());
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else {
            // Captured before compression, so the time handed to the upload consumers includes
            // compressing and measuring the file, not only the network upload.
            long currentTimeMillis = System.currentTimeMillis();
            Intrinsics.checkNotNullParameter(scanFile, "scanFile");
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder builder = new StringBuilder();
            // The builder receives the prefix written by appendConfigEntry, then the file name.
            // The resulting path is used for compression, for the length and for the upload, so
            // all three act on the same file.
            AppUtils.appendConfigEntry("fileContentsManager().rootDir", builder, '/', createTime, "/photo/");
            builder.append(fileName);
            String fileStr = builder.toString();
            dataUpTask.compressImage(fileStr);
            // fileLength is read after compressImage returns, so any change compressImage makes to
            // the file is reflected in the size passed on.
            long sizeBytes = dataUpTask.fileLength(fileStr);
            Scheduler uploadScheduler;
            // When the application reports the server threshold as exceeded, the upload runs on an
            // executor the task obtains for the application's nThreads; otherwise it uses the
            // shared ThreadUtils executor.
            if (ModuleApplication.getInstance().isExceedServerThresHold()) {
                int nThreads = ModuleApplication.getInstance().getnThreads();
                LogUtils.info(true, dataUpTask.getTag(), Intrinsics.stringPlus("<uploadOrgImage> exceed server thresHold, nThreads = ", nThreads));
                uploadScheduler = Schedulers.from(dataUpTask.obtainExecutor(nThreads));
                Intrinsics.checkNotNullExpressionValue(uploadScheduler, "{\n                    va…reads))\n                }");
            } else {
                LogUtils.info(true, dataUpTask.getTag(), "<uploadOrgImage> not exceed server thresHold");
                uploadScheduler = Schedulers.from(ThreadUtils.getExecutor());
                Intrinsics.checkNotNullExpressionValue(uploadScheduler, "{\n                    Lo…Pool())\n                }");
            }
            String originFileId = scanFile.getOriginFileId();
            Intrinsics.checkNotNullExpressionValue(originFileId, "scanFile.originFileId");
            // subscribeOn moves the upload onto the chosen scheduler. This method does not wait,
            // and the emitter is finished later by one of the two consumers.
            CloudApi2.uploadOcrFile(originFileId, fileStr).subscribeOn(uploadScheduler).subscribe(new OrgImageUploadConsumer(dataUpTask, operationFlow, scanFile, currentTimeMillis, sizeBytes, observableEmitter), new OrgImageUploadErrorConsumer(dataUpTask, operationFlow, scanFile, currentTimeMillis, sizeBytes, observableEmitter));
        }
    }
}
