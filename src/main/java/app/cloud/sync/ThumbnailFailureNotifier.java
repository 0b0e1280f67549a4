/*
 * Error handler for a thumbnail download. It tells a non-null listener about the failure with code
 * Integer.MAX_VALUE and the localized sync_error_tip text, and then logs the throwable's message.
 */
package app.cloud.sync;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class ThumbnailFailureNotifier implements Consumer {
    public final DownloadListener listener;

    public ThumbnailFailureNotifier(DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        if (this.listener != null) {
            // Listeners get the same fixed message whatever the throwable was; the real message
            // goes only to the log.
            this.listener.error(Integer.MAX_VALUE, AppUtils.application.getString(R.string.sync_error_tip));
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<getThumbnail> thumbnail image download fail, error message = ");
        stringBuilder.append(th.getMessage());
        LogUtils.c(true, "CloudModule", stringBuilder.toString());
    }
}
