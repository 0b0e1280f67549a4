package com.dorrador.bigbang.ocr.file.ui.controller;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.util.HashMap;

/**
 * Data holder whose cache map stays null until something assigns it.
 */
public final class AnimController extends AbstractDataHolder {
    public AnimController(Object data, int i) {
        super(data, i);
    }

    public HashMap cache;

    // Of AbstractDataHolder's roles only the animation cache one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        return (android.content.Context) this.data;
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
    public final void initialize() {
    }

    @Override
    public final void release() {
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
