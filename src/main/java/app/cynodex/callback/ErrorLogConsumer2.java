/*
 * RxJava consumer, shared through INSTANCE, that casts its argument to Throwable and logs its
 * string form at error level without rethrowing it.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer2 implements Consumer {
    public static final ErrorLogConsumer2 INSTANCE = new ErrorLogConsumer2();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        LogUtils.e(String.valueOf(e));
    }
}
