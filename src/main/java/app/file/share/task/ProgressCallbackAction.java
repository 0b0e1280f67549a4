/*
 * An RxJava completion action that reports the current and total counters to an optional progress
 * listener. Both values are read when the action runs, not when it is built, and a null listener
 * makes it do nothing.
 */
package app.file.share.task;

import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicLong;

public final class ProgressCallbackAction implements Action {
    public final PdfUtil.ProgressListener listener;
    public final AtomicLong current;
    public final AtomicLong total;

    public ProgressCallbackAction(PdfUtil.ProgressListener progressListener, AtomicLong current, AtomicLong total) {
        this.listener = progressListener;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        PdfUtil.ProgressListener progressListener = this.listener;
        AtomicLong current = this.current;
        AtomicLong total = this.total;
        if (progressListener != null) {
            progressListener.onProgress(current.get(), total.get());
        }
    }
}
