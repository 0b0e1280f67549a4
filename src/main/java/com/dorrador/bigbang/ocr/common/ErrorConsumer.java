package com.dorrador.bigbang.ocr.common;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * The error half of an Rx save chain: the failure is only logged. Kind 1 is the colour-filter
 * save, kind 2 the word-transform save.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.e((kind == 1 ? "colour filter save failed: " : "word transform save failed: ") + throwable);
    }
}
