/*
 * Singleton RxJava Consumer that accepts a Throwable and returns without logging it, rethrowing it
 * or changing any state.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        int i2 = AIArtMakeActivity.defaultValue;
    }
}
