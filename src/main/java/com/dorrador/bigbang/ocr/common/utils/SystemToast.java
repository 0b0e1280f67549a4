package com.dorrador.bigbang.ocr.common.utils;

import android.widget.Toast;

/**
 * Both counts belong to the shared state AppState.state, so every tracker instance updates the
 * same numbers.
 */
public final class SystemToast extends AbstractDataHolder {
    public SystemToast(Object data, int type) {
        super(data, type);
    }

    @Override
    public final void initialize() {
        // Nulling data after cancel means a second call does nothing.
        Object t = this.data;
        if (((Toast) t) != null) {
            ((Toast) t).cancel();
            this.data = null;
        }
    }

    @Override
    public final void release() {
        ((Toast) this.data).show();
        // A duration of 0 (Toast.LENGTH_SHORT) waits 2000 ms. Every other duration waits 3500 ms.
        long j = ((Toast) this.data).getDuration() == 0 ? 2000L : 3500L;
        // After that time the toast is cancelled and let go (initialize).
        Runnable hideRunnable = this::initialize;
        ThreadUtils.postDelayed(hideRunnable, j);
    }

    // Of AbstractDataHolder's roles only the toast one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        return ((Toast) this.data).getView() != null ? ((Toast) this.data).getView().getContext() : AppUtils2.appContext;
    }

    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        return null;
    }
}
