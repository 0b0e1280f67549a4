/*
 * Error handler that logs a throwable and reports it as the failure of the emitter it was built
 * with.
 */
package app.paint.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

// Logs the error, passes it to the emitter and then completes it.
public final class ErrorForwarder implements Consumer {
    public final ObservableEmitter emitter;
    @Override
    public final void accept(Object obj) {
        Emitter emitter2 = emitter;
        Throwable it = (Throwable) obj;
        LogUtils.e(String.valueOf(it));
        // The value must be a Throwable, or the cast above fails. Once onError ends the emitter,
        // RxJava drops the onComplete that follows.
        emitter2.onError(it);
        emitter2.onComplete();
    }

    public ErrorForwarder(ObservableEmitter observableEmitter) {
    emitter = observableEmitter;
  }
}
