/*
 * Uploads the A4 image of one scan file as the body of an Observable. If the flow's status already
 * has bit 4 set, or the file lacks an id or a name, it emits TRUE and completes at once. Otherwise
 * it compresses the image at its resolved path, measures it, and picks a scheduler from the app's
 * server-threshold flag. It then starts CloudApi2.uploadOcrFile on that scheduler and leaves
 * completion to A4UploadSuccessConsumer and A4UploadErrorConsumer, which receive the same emitter.
 */
package app.cloud.sync2;

import android.text.TextUtils;

import app.util2.AppUtils;
import app.file.api.FilePaths;
import app.cloud.request.CloudApi2;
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

import kotlin.jvm.internal.Intrinsics;

/**
 * The flow, scan file and owning DataUpTask are captured at construction and read on every
 * subscription, so each subscription repeats the whole check-and-upload sequence.
 */
public final class A4ImageUploader implements ObservableOnSubscribe {
    public final OperationFlow $operationFlow;
    public final ScanFile $scanFile;
    public final DataUpTask this$0;

    public A4ImageUploader(OperationFlow operationFlow, DataUpTask dataUpTask, ScanFile scanFile) {
        this.$operationFlow = operationFlow;
        this.this$0 = dataUpTask;
        this.$scanFile = scanFile;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        OperationFlow operationFlow = this.$operationFlow;
        DataUpTask dataUpTask = this.this$0;
        ScanFile scanFile = this.$scanFile;
        Intrinsics.checkNotNullParameter(operationFlow, "$operationFlow");
        Intrinsics.checkNotNullParameter(dataUpTask, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        Intrinsics.checkNotNullParameter(observableEmitter, "emmit");
        // Bit test on the status: a status of 5 gives 5 & 4 = 4 and skips the upload, while 3
        // gives 0 and falls through to the checks below.
        if ((operationFlow.getStatus() & 4) == 4) {
            AppUtils.logFlowId(operationFlow, "<uploadA4Image> a4 image has been uploaded, fid = ", true, dataUpTask.getTag());
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else if (TextUtils.isEmpty(scanFile.getFileId()) || TextUtils.isEmpty(scanFile.getFileName())) {
            // A missing file id or file name is logged but still emits TRUE, so the chain goes on
            // without this image being uploaded.
            LogUtils.a(true, dataUpTask.getTag(), AppUtils.newBuilderWith("<uploadA4Image> a4 image error, fid = ").append((Object) scanFile.getFileId()).append(", file name = ").append((Object) scanFile.getFileName()).toString());
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        } else {
            // The start time is taken before compression and passed, together with the length r,
            // to both result consumers.
            long currentTimeMillis = System.currentTimeMillis();
            String resolveA4Path = FilePaths.resolveA4Path(scanFile);
            dataUpTask.compressImage(resolveA4Path);
            // The length is read after compressImage has run on the same path, so it reflects
            // whatever that call leaves on disk.
            long r = dataUpTask.fileLength(resolveA4Path);
            Scheduler scheduler = null;
            // When the threshold flag is set, uploads run on an executor obtained for
            // getnThreads() threads; otherwise they run on the executor returned by
            // ThreadUtils.e().
            if (ModuleApplication.getInstance().isExceedServerThresHold()) {
                int nThreads = ModuleApplication.getInstance().getnThreads();
                LogUtils.a(true, dataUpTask.getTag(), Intrinsics.stringPlus("<uploadA4Image> exceed server thresHold, nThreads = ", Integer.valueOf(nThreads)));
                Scheduler from = Schedulers.from(dataUpTask.obtainExecutor(nThreads));
                Intrinsics.checkNotNullExpressionValue(from, "{\n                    va…reads))\n                }");
                scheduler = from;
            } else {
                LogUtils.a(true, dataUpTask.getTag(), "<uploadA4Image> not exceed server thresHold");
                Scheduler from2 = Schedulers.from(ThreadUtils.e());
                Intrinsics.checkNotNullExpressionValue(from2, "{\n                    Lo…Pool())\n                }");
                scheduler = from2;
            }
            CloudApi2 companion = CloudApi2.instance;
            String a4FileId = scanFile.getA4FileId();
            Intrinsics.checkNotNullExpressionValue(a4FileId, "scanFile.a4FileId");
            // subscribe returns immediately and this method emits nothing on this path, so the
            // outer stream ends only through the two consumers.
            CloudApi2.uploadOcrFile(a4FileId, resolveA4Path).subscribeOn(scheduler).subscribe(new A4UploadSuccessConsumer(dataUpTask, operationFlow, scanFile, currentTimeMillis, r, observableEmitter), new A4UploadErrorConsumer(dataUpTask, operationFlow, scanFile, currentTimeMillis, r, observableEmitter));
        }
    }
}
