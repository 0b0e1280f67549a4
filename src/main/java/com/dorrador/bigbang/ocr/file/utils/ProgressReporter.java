/*
 * RxJava action that, when run, reads the two shared AtomicLong counters and passes their current
 * values to the listener as done and total. If the listener is null, it does nothing.
 */
package com.dorrador.bigbang.ocr.file.utils;

import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicLong;

public final class ProgressReporter implements Action {
    public final ProgressCallback2 listener;
    public final AtomicLong bytesDone;
    public final AtomicLong totalBytes;

    public ProgressReporter(ProgressCallback2 progressCallback2, AtomicLong atomicLong, AtomicLong atomicLong2) {
        listener = progressCallback2;
        bytesDone = atomicLong;
        totalBytes = atomicLong2;
    }

    @Override
    public final void run() {
        ProgressCallback2 progressCallback2 = listener;
        if (progressCallback2 != null) {
            progressCallback2.onProgress(bytesDone.get(), totalBytes.get());
        }
    }
}
