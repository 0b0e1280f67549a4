/*
 * Error handler for zip building. It logs the throwable, closes the zip streams and ends the
 * progress callback with onFinish, without a final progress update.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ZipErrorConsumer implements Consumer {

    public final ShareHandler handler;
    public final java.util.zip.ZipOutputStream zipStream;
    public final java.util.zip.CheckedOutputStream checkedStream;

    public ZipErrorConsumer(final ShareHandler handler, final java.util.zip.ZipOutputStream zipStream, final java.util.zip.CheckedOutputStream checkedStream) {
        this.handler = handler;
        this.zipStream = zipStream;
        this.checkedStream = checkedStream;
    }

    @Override
    public final void accept(final Object obj) {
        final ShareHandler handler = this.handler;
        final java.util.zip.ZipOutputStream zipStream = this.zipStream;
        final java.util.zip.CheckedOutputStream checkedStream = this.checkedStream;
        final java.lang.Throwable throwable = (java.lang.Throwable) obj;
        // requireNonNull throws when the handler is null, before anything is logged or closed.
        Objects.requireNonNull(handler);
        throwable.printStackTrace();
        com.dorrador.bigbang.ocr.common.utils.log.LogUtils.e(throwable.getMessage());
        // The zip stream closes before the checked stream. A close failure is only printed, so
        // onFinish is still reached.
        if (zipStream != null) {
            try {
                zipStream.close();
                checkedStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final OperationListener progressListener = handler.getProgressCallback();
        if (progressListener != null) {
            progressListener.onFinish();
        }
    }
}
