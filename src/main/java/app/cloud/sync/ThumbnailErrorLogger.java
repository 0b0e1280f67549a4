/*
 * Stateless shared error consumer that logs "error " plus the throwable's message and notifies
 * nobody else, so no listener is told of the failure.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class ThumbnailErrorLogger implements Consumer {
    public static final ThumbnailErrorLogger INSTANCE = new ThumbnailErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error ");
        LogUtils.e(stringBuilder.append(th.getMessage()).toString());
    }
}
