/*
 * Reports a stream Throwable to the listener as error(code, desc), using the RspMsg that
 * FileManager.buildErrorMsg derives from it. Setting FileManager.downloading first means progress
 * handlers skip later progress() calls, but end() can still fire.
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 异常任务
 */
public final class DownloadErrorHandler implements Consumer<Throwable> {

    public final DownloadListener dowloadListener;

    public DownloadErrorHandler(DownloadListener downloadListener) {
        this.dowloadListener = downloadListener;
    }

    @Override
    public void accept(Throwable throwable) {
        DownloadListener dowloadListener = this.dowloadListener;
        FileManager.downloading = true;
        Intrinsics.checkExpressionValueIsNotNull(throwable, "th");
        RspMsg rspMsg = FileManager.INSTANCE.buildErrorMsg(throwable);
        int code = rspMsg.code;
        String desc = rspMsg.desc;
        // Throws if buildErrorMsg produced a null desc, so the listener always gets a non-null
        // message.
        Intrinsics.checkExpressionValueIsNotNull(desc, "rspMsg.desc");
        dowloadListener.error(code, desc);
    }

}
