/*
 * Handles a thrown error for one file in a batch download. The Throwable becomes an RspMsg, which
 * is logged with the fid and download type and emitted as a DownloadProgress carrying its code and
 * desc. The shared AtomicInteger is bumped, so a failed file still counts toward the batch total.
 * Then FileManager records the event with the page number and start time, and the fid leaves
 * FileManager.downloadingIds.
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

public final class DownloadFailureConsumer implements Consumer<Throwable> {

    public final FileDownloadBean fileBean;
    public final ObservableEmitter emitter;
    public final int defaultPosition;
    /**
     * Finished-file counter handed in by the caller; incrementAndGet is atomic, so increments from
     * several threads are not lost.
     */
    public final AtomicInteger progress;
    public final int pageNumber;
    /**
     * Passed unchanged to reportDownloadEvent, where it pairs with pageNum for this file's event.
     */
    public final long startTime;

    public DownloadFailureConsumer(FileDownloadBean fileDownloadBean, ObservableEmitter emmit, int position, AtomicInteger progress, int pageNum, long startTime) {
        this.fileBean = fileDownloadBean;
        this.emitter = emmit;
        this.defaultPosition = position;
        this.progress = progress;
        this.pageNumber = pageNum;
        this.startTime = startTime;
    }

    @Override
    public void accept(Throwable th) {
        FileDownloadBean fileDownloadBean = fileBean;
        ObservableEmitter emmit = emitter;
        int position = defaultPosition;
        AtomicInteger progress = this.progress;
        int pageNum = pageNumber;
        long startTime = this.startTime;
        // Throws if th is null, before anything is logged or emitted.
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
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

        // A thrown error advances the finished count here, like a failed response in
        // DownloadResultConsumer.
        DownloadProgress result = new DownloadProgress(position, progress.incrementAndGet(), rspMsg.code, rspMsg.desc);
        emmit.onNext(result);

        String fid = fileDownloadBean.fid;
        Intrinsics.checkExpressionValueIsNotNull(fid, "fileDownloadBean.fid");
        // Always passes false, since this class only runs on a thrown error.
        FileManager.INSTANCE.reportDownloadEvent(pageNum, startTime, fid, false, rspMsg);
        // Runs last, after the emit and the report, so the fid stays in downloadingIds until both
        // are done.
        FileManager.downloadingIds.remove(fileDownloadBean.fid);

    }


}
