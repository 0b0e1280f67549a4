/*
 * Task base whose failure and cancellation callbacks log under the ThreadUtils tag. Subclasses may
 * override onSuccess and onFail, but onCancel is final.
 */
package com.dorrador.bigbang.ocr.common.utils;

import java.util.Objects;

import app.log2.Logger;

public abstract class SimpleTaskCallback extends ThreadUtils.Task<Object> {

    @Override
    public void onSuccess(Object result) {
        Objects.toString(result);
    }

    @Override
    public void onFail(Throwable error) {
        Logger.logErrorThrowable("ThreadUtils", "onFail: ", error);
    }

    @Override
    public final void onCancel() {
        // The current thread is named in the message, showing where the cancellation was
        // delivered.
        Logger.logError("ThreadUtils", "onCancel: " + Thread.currentThread());
    }

}
