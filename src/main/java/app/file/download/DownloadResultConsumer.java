/*
 * Handles the response for one file in a batch download. The fid's suffix picks an image type for
 * EventReporter, and the outcome is logged with the fid and download type. Then, for any code, the
 * fid leaves FileManager.downloadingIds and the shared AtomicInteger grows by one. The new count
 * goes out as a DownloadProgress carrying the response code and desc, which the progress consumer
 * turns into progress, end or error calls.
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

//消费下载结果任务
public final class DownloadResultConsumer implements Consumer<RspMsg> {

    public final FileDownloadBean fileBean;
    public final ObservableEmitter emitter;
    public final int defaultPosition;
    public final AtomicInteger progress;
    public final int pageNumber;
    /**
     * Compared with System.currentTimeMillis, so it is in milliseconds; the difference is the
     * elapsed time sent to EventReporter.
     */
    public final long startTime;

    public DownloadResultConsumer(int pageNumber, long startTime, FileDownloadBean fileBean, AtomicInteger progress, ObservableEmitter emmit, int index) {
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
            Intrinsics.checkExpressionValueIsNotNull(fileDownloadBean.fid, "fileDownloadBean.fid");
            String fid = fileDownloadBean.fid;
            // "-org" is tested first, so "x-org-ocr" reports 1, "x-ocr" reports 2, "x-a4" keeps 3,
            // and a plain "x" gives -1 and no report.
            if (StringsKt.contains(fid, "-org", false)) {
                type = 1;
            } else if (StringsKt.contains(fid, "-ocr", false)) {
                type = 2;
            } else if (!StringsKt.contains(fid, "-a4", false)) {
                type = -1;
            }
            if (type != -1) {
                final EventReporter instance = EventReporter.instance;
                // Example: started at 1000, now 1450, so elapsed is 450.
                long elapsed = System.currentTimeMillis() - startTime;
                // Success passes 1 and an empty string, while the failure branch passes 0 and the
                // code/message text.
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

            // Example: code 7 with desc "timeout" gives "code=7, message=timeout".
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
            // Unlike the success log, the desc is passed separately to logBuiltMessage together
            // with the builder.
            AppUtils.logBuiltMessage(AppUtils.newBuilderWith("<downloadImageFile> image download fail, fid = ")
                    .append(fileBean.fid)
                    .append(", downloadType = ")
                    .append(fileDownloadBean.downloadType.name())
                    .append(", code = ")
                    .append(rspMsg.code)
                    .append(", message = "), rspMsg.desc, true, "FileManager");
        }

        // Runs after both branches and before the emit, so every response, good or bad, frees the
        // fid and counts as finished.
        FileManager.downloadingIds.remove(fileDownloadBean.fid);
        // With three files done before, this returns 4; the atomic add keeps concurrent finishes
        // from getting the same count.
        int finished = progress.addAndGet(1);
        DownloadProgress result = new DownloadProgress(defaultPosition, finished, rspMsg.code, rspMsg.desc);
        emmit.onNext(result);

    }

}
