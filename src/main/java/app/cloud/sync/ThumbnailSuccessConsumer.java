/*
 * Handles a thumbnail reply known only by fid: code 0 logs success and calls listener.end(), and
 * any other code passes code and desc to listener.error and logs them. Unlike
 * ScanFileThumbnailConsumer, it copies no folder thumbnail, and a null listener is skipped.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class ThumbnailSuccessConsumer implements Consumer {
    /**
     * Used only in the success log line.
     */
    public final String fid;
    public final DownloadListener listener;

    public ThumbnailSuccessConsumer(String fid, DownloadListener downloadListener) {
        this.fid = fid;
        this.listener = downloadListener;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
        if (rspMsg.code == 0) {
            boolean isDebug = true;
            String tag = "CloudModule";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<getThumbnail> thumbnail image has download success,  fid = ");
            stringBuilder.append(this.fid);
            LogUtils.a(isDebug, tag, stringBuilder.toString());
            if (this.listener != null) {
                this.listener.end();
            }
            return;
        }
        // The listener is notified before the failure is logged.
        if (this.listener != null) {
            this.listener.error(rspMsg.code, rspMsg.desc);
        }
        boolean isDebug = true;
        String tag = "CloudModule";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<getThumbnail> thumbnail image download fail, error code = ");
        stringBuilder.append(rspMsg.code);
        stringBuilder.append(" message = ");
        stringBuilder.append(rspMsg.desc);
        LogUtils.c(isDebug, tag, stringBuilder.toString());
    }
}
