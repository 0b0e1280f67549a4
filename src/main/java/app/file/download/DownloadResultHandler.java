/*
 * Processes one file's RspMsg within a batch download. Depending on the code, it reports an image
 * event with success 1 or 0 when the fid has a known suffix, and logs success or failure. It then
 * removes the fid from FileManager.downloadingIds, increments the shared finished counter, and
 * emits a DownloadProgress with that count and the response code for the progress handler to turn
 * into listener calls.
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud.file.DownloadProgress;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.report.EventReporter;
import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 单个请求结果任务
 */
public final class DownloadResultHandler implements Consumer<RspMsg> {

    public final FileDownloadBean fileBean;
    public final ObservableEmitter emitter;
    public final int defaultPosition;
    /**
     * Finished-file counter supplied by the caller and advanced once per handled response.
     */
    public final AtomicInteger progress;
    public final int pageNumber;
    /**
     * Start time in milliseconds, subtracted from the current time to get the reported duration.
     */
    public final long startTime;

    public DownloadResultHandler(int pageNumber, long startTime, FileDownloadBean fileBean, AtomicInteger progress, ObservableEmitter emmit, int index) {
        this.pageNumber = pageNumber;
        this.startTime = startTime;
        this.fileBean = fileBean;
        this.progress = progress;
        this.emitter = emmit;
        this.defaultPosition = index;
    }

    @Override
    public void accept(RspMsg rspMsg) {
        FileDownloadBean fileDownloadBean = fileBean;
        AtomicInteger progress = this.progress;
        ObservableEmitter emmit = emitter;
        int code = rspMsg.code;
        if (code == 0) {
            // 根据fid后缀区分图片类型，-1不上报
            int type = 3;
            // Throws if fid is null, because the suffix checks below need it.
            Intrinsics.checkExpressionValueIsNotNull(fileDownloadBean.fid, "fileDownloadBean.fid");
            String fid = fileDownloadBean.fid;
            // Type stays 3 only for fids containing "-a4" and none of the earlier suffixes. For
            // example "p-org" gives 1, "p-ocr" gives 2, and "p" gives -1, which is not reported.
            if (StringsKt.contains(fid, "-org", false)) {
                type = 1;
            } else if (StringsKt.contains(fid, "-ocr", false)) {
                type = 2;
            } else if (!StringsKt.contains(fid, "-a4", false)) {
                type = -1;
            }
            if (type != -1) {
                final EventReporter instance = EventReporter.instance;
                // Example: a start of 2000 and a current time of 2300 give an elapsed time of 300.
                long elapsed = System.currentTimeMillis() - startTime;
                // Arguments 1 and "" distinguish this call from the failure report, which sends 0
                // and the code/message text.
                instance.reportImageTrigger(fid, pageNumber, elapsed, type, 1, "");
            }
            LogUtils.a(true, "FileManager", AppUtils.newBuilderWith("<downloadImageFile> image download success, fid = ")
                    .append(fileBean.fid)
                    .append(", downloadType = ")
                    .append(fileDownloadBean.downloadType.name())
                    .toString());

        } else {
            Intrinsics.checkExpressionValueIsNotNull(fileDownloadBean.fid, "fileDownloadBean.fid");
            String fid = fileDownloadBean.fid;

            // Example: code 3 and desc "busy" produce "code=3, message=busy".
            String param = "code=" + rspMsg.code + ", message=" + rspMsg.desc;
            // 根据fid后缀区分图片类型，-1不上报
            int type = 3;
            if (StringsKt.contains(fid, "-org", false)) {
                type = 1;
            } else if (StringsKt.contains(fid, "-ocr", false)) {
                type = 2;
            } else if (!StringsKt.contains(fid, "-a4", false)) {
                type = -1;
            }
            if (type != -1) {
                final EventReporter instance = EventReporter.instance;
                long elapsed = System.currentTimeMillis() - startTime;
                instance.reportImageTrigger(fid, pageNumber, elapsed, type, 0, param);
            }
            // The builder stops at "message = ", and logBuiltMessage receives desc separately.
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<downloadImageFile> image download fail, fid = ")
                    .append(fileBean.fid)
                    .append(", downloadType = ")
                    .append(fileDownloadBean.downloadType.name())
                    .append(", code = ")
                    .append(rspMsg.code)
                    .append(", message = "), rspMsg.desc, true, "FileManager");
        }

        // Shared by both branches: the fid is freed before the count is bumped and emitted.
        FileManager.downloadingIds.remove(fileDownloadBean.fid);
        // Example: if five responses came in before, this returns 6, whether this one succeeded or
        // not.
        int finished = progress.addAndGet(1);
        DownloadProgress result = new DownloadProgress(defaultPosition, finished, rspMsg.code, rspMsg.desc);
        emmit.onNext(result);
    }

}
