/*
 * Counts finished items in a share operation and reports progress as a count out of the file
 * list's size. The emitted string is only cast, never read; each emission adds one to the shared
 * counter.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ProgressCountConsumer2 implements Consumer {

    public final ShareHandler handler;
    public final java.util.concurrent.atomic.AtomicInteger counter;
    public final java.util.List files;

    public ProgressCountConsumer2(final ShareHandler handler, final java.util.concurrent.atomic.AtomicInteger counter, final java.util.List files) {
        this.handler = handler;
        this.counter = counter;
        this.files = files;
    }

    @Override
    public final void accept(final Object obj) {
        final ShareHandler handler = this.handler;
        final java.util.concurrent.atomic.AtomicInteger counter = this.counter;
        final java.util.List files = this.files;
        java.lang.String it = (java.lang.String) obj;
        Objects.requireNonNull(handler);
        // If the counter starts at 0, with 4 files the third emission reports 3 of 4.
        counter.addAndGet(1);
        final OperationListener progressListener = handler.getProgressCallback();
        if (progressListener != null) {
            progressListener.onProgress(counter.get(), files.size());
        }
    }
}
