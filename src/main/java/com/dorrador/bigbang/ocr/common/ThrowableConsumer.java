package com.dorrador.bigbang.ocr.common;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

/** The error end of a subscription: the failure is logged. Kind 3 is the scanner's photo-save pipeline. */
public class ThrowableConsumer implements Consumer<Throwable> {
    public final int kind;

    public ThrowableConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.e("ThrowableConsumer kind " + kind + " error: " + throwable);
    }
}
