/*
 * Per-file error path of a batch download, run when the download throws instead of returning an
 * RspMsg. It logs the failure, emits a DownloadProgress with the next finished count and the error
 * code, reports the event to FileManager, and removes the fid from FileManager.downloadingIds. The
 * field downloadType holds the shared counter passed in as progress, and successCallback holds the
 * start time.
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud.file.DownloadProgress;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

//消费下载结果异常任务 image download fail
public final class DownloadFailureHandler implements Consumer<Throwable> {

    public final FileDownloadBean fileBean;
    public final ObservableEmitter emitter;
    public final int defaultPosition;
    /**
     * Shared finished-file counter, the constructor's progress argument, despite its name.
     */
    public final AtomicInteger downloadType;
    public final int pageNumber;
    /**
     * Start time from the constructor's startTime argument; it only flows into
     * reportDownloadEvent.
     */
    public final long successCallback;

    public DownloadFailureHandler(FileDownloadBean fileDownloadBean, ObservableEmitter emmit, int position, AtomicInteger progress, int pageNum, long startTime) {
        this.fileBean = fileDownloadBean;
        this.emitter = emmit;
        this.defaultPosition = position;
        this.downloadType = progress;
        this.pageNumber = pageNum;
        this.successCallback = startTime;
    }

    @Override
    public void accept(Throwable th) {
        FileDownloadBean fileDownloadBean = fileBean;
        ObservableEmitter emmit = emitter;
        int position = defaultPosition;
        AtomicInteger progress = downloadType;
        int pageNum = pageNumber;
        long startTime = successCallback;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        // Throws on a null th; otherwise buildErrorMsg supplies the code and desc used by every
        // later step.
        RspMsg rspMsg = FileManager.INSTANCE.buildErrorMsg(th);

        LogUtils.a(true, "FileManager", AppUtils.newBuilderWith("<downloadImageFile> image download fail, fid = ")
                .append(fileBean.fid)
                .append(", downloadType = ")
                .append(fileDownloadBean.downloadType.name())
                .append(", code = ")
                .append(rspMsg.code)
                .append(", message = ")
                .append(rspMsg.desc)
                .toString());

        // The counter is incremented here. A thrown error therefore advances the
        // finished count, like a failed response in DownloadResultHandler.
        DownloadProgress result = new DownloadProgress(position, progress.incrementAndGet(), rspMsg.code, rspMsg.desc);
        emmit.onNext(result);

        String fid = fileDownloadBean.fid;
        Intrinsics.checkExpressionValueIsNotNull(fid, "fileDownloadBean.fid");
        // The false argument is constant here, because every call comes from the failure path.
        FileManager.INSTANCE.reportDownloadEvent(pageNum, startTime, fid, false, rspMsg);
        // Removal comes after the report, so the fid is still listed while reportDownloadEvent
        // runs.
        FileManager.downloadingIds.remove(fileDownloadBean.fid);

    }


}
