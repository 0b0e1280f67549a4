/*
 * A single RxJava error consumer that logs a Throwable's message and stack trace under the PdfUtil
 * tag; input that is not a Throwable throws ClassCastException.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class PdfErrorLogger implements Consumer {
    public static final PdfErrorLogger INSTANCE = new PdfErrorLogger();

    @Override
    public final void accept(Object obj) {
        LogUtils.logThrowable(true, "PdfUtil", ((Throwable) obj).getMessage(), (Throwable) obj);
    }
}
