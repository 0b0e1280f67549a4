/*
 * Per-item step of a multi-file share job. Each emission raises a shared AtomicInteger by one and
 * reports the new count against files.size() to the handler's progress listener, if one is set.
 * Both mode branches do the same work.
 */
package com.dorrador.bigbang.ocr.file.utils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressCountConsumer implements Consumer {
    public final AtomicInteger counter;
    public final ArrayList files;
    public final ShareHandler mInstance;
    public final int mode;

    public ProgressCountConsumer(ShareHandler shareHandler, AtomicInteger counter, ArrayList files, int mode) {
        this.mode = mode;
        this.mInstance = shareHandler;
        this.counter = counter;
        this.files = files;
    }

    @Override
    public final void accept(Object obj) {
        ShareHandler shareHandler = this.mInstance;
        switch (this.mode) {
            case 0: {
                AtomicInteger counter = this.counter;
                // The increment happens even when no listener is set, and the listener is fetched
                // on every call, so a listener attached later still sees the true count. For
                // example, the third item of a 10-file list reports 3 of 10.
                counter.addAndGet(1);
                OperationListener operationListener = shareHandler.getProgressCallback();
                if (operationListener != null) {
                    operationListener.onProgress(counter.get(), this.files.size());
                    return;
                }
                return;
            }
            default: {
                AtomicInteger counter = this.counter;
                counter.addAndGet(1);
                OperationListener operationListener = shareHandler.getProgressCallback();
                if (operationListener != null) {
                    operationListener.onProgress(counter.get(), this.files.size());
                    return;
                }
                return;
            }
        }
    }
}
