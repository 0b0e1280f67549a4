/*
 * Consumes a Throwable from an RxJava stream without reading it and, when the ShareHandler has a
 * progress callback, calls that callback's onError(). Mode 0 and every other mode take the same
 * path.
 */
package com.dorrador.bigbang.ocr.file.utils;

import io.reactivex.functions.Consumer;

public final class ErrorNotifier implements Consumer {
    public final int mode;
    public final ShareHandler helper;

    public ErrorNotifier(ShareHandler shareHandler, int i) {
        mode = i;
        helper = shareHandler;
    }

    @Override
    public final void accept(Object obj) {
        int i = mode;
        // The cast throws ClassCastException if the stream emits anything other than a Throwable.
        Throwable t = (Throwable) obj;
        switch(i) {
            case 0:
                ShareHandler shareHandler = helper;
                if (shareHandler.getProgressCallback() != null) {
                    shareHandler.getProgressCallback().onError();
                }
                break;

            default:
                ShareHandler shareHandler2 = helper;
                if (shareHandler2.getProgressCallback() != null) {
                    shareHandler2.getProgressCallback().onError();
                }
        }
    }
}
