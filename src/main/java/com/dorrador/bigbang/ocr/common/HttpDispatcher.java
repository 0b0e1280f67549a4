package com.dorrador.bigbang.ocr.common;

import app.log2.Logger;
import io.reactivex.functions.Consumer;

/** RxJava global error handler: an error no subscriber could take is logged, not rethrown. */
public final class HttpDispatcher implements Consumer<Throwable> {
    public final int type;

    public HttpDispatcher(int type) {
        this.type = type;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logErrorThrowable("RxJava", "undeliverable error: ", throwable);
    }
}
