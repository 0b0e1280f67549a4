/*
 * Maps each DownloadProgress onto listener calls. Code 0 gives progress(total, progress) until
 * progress reaches total, and then end(). A nonzero code gives error(code, desc) unless it is the
 * last item. Once FileManager.downloading is true, progress() calls stop, but end() and error()
 * still happen.
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud.file.DownloadProgress;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

//消费下载结果进度
public final class DownloadProgressConsumer implements Consumer<DownloadProgress> {

    public final DownloadListener dowloadListener;

    public DownloadProgressConsumer(DownloadListener dowloadListener) {
        this.dowloadListener = dowloadListener;
    }

    @Override
    public void accept(DownloadProgress downloadResult) {
        DownloadListener dowloadListener = this.dowloadListener;
        int code = downloadResult.code;
        if (code == 0) {
            // Example: progress 5 of total 5 calls end(); progress 3 of 5 calls progress(5, 3).
            if (downloadResult.progress >= downloadResult.total) {
                dowloadListener.end();
            } else if (!FileManager.downloading) {
                dowloadListener.progress(downloadResult.total, downloadResult.progress);
            }
        } else if (downloadResult.progress >= downloadResult.total) {
            dowloadListener.end();
        } else {
            // Marks the shared flag so later successful items stop calling progress().
            FileManager.downloading = true;
            String desc = downloadResult.desc;
            Intrinsics.checkExpressionValueIsNotNull(desc, "it.desc");
            dowloadListener.error(code, desc);
        }

    }

}
