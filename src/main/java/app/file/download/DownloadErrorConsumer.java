/*
 * Turns a Throwable from the download stream into an error callback. FileManager.buildErrorMsg
 * converts it to an RspMsg, and its code and desc go to the listener after FileManager.downloading
 * is set, which stops DownloadProgressConsumer from sending further progress() calls.
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

//消费下载结果异常任务
public final class DownloadErrorConsumer implements Consumer<Throwable> {

    public final DownloadListener dowloadListener;

    public DownloadErrorConsumer(DownloadListener dowloadListener) {
        this.dowloadListener = dowloadListener;
    }

    @Override
    public void accept(Throwable th) {
        DownloadListener dowloadListener = this.dowloadListener;
        FileManager.downloading = true;
        // Throws if th is null, so buildErrorMsg and the listener are never reached with null.
        Intrinsics.checkExpressionValueIsNotNull(th, "th");
        RspMsg rspMsg = FileManager.INSTANCE.buildErrorMsg(th);
        int code = rspMsg.code;
        String desc = rspMsg.desc;
        Intrinsics.checkExpressionValueIsNotNull(desc, "rspMsg.desc");
        dowloadListener.error(code, desc);

    }

}
