/*
 * Converts each DownloadProgress into listener calls. Success reports progress until the count
 * reaches total, and then end(). A failure before the last item reports error and sets
 * FileManager.downloading, which mutes later progress() calls. A failure on the last item gives
 * end().
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud.file.DownloadProgress;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 进度任务
 */
public final class DownloadProgressHandler implements Consumer<DownloadProgress> {

    public final DownloadListener listener;

    public DownloadProgressHandler(DownloadListener dowloadListener) {
        this.listener = dowloadListener;
    }

    @Override
    public void accept(DownloadProgress downloadResult) {
        DownloadListener dowloadListener = listener;
        int code = downloadResult.code;
        if (code == 0) {
            // Example: progress 2 of total 4 calls progress(4, 2); progress 4 of 4 calls end().
            if (downloadResult.progress >= downloadResult.total) {
                dowloadListener.end();
            } else if (!FileManager.downloading) {
                dowloadListener.progress(downloadResult.total, downloadResult.progress);
            }
        } else if (downloadResult.progress >= downloadResult.total) {
            // Final item failed, so the batch still finishes with end() and no error().
            dowloadListener.end();
        } else {
            // Set before error() so that any later success item skips progress().
            FileManager.downloading = true;
            String desc = downloadResult.desc;
            Intrinsics.checkExpressionValueIsNotNull(desc, "it.desc");
            dowloadListener.error(code, desc);
        }

    }

}
