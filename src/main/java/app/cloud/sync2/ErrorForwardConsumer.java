/*
 * Passes any error from an inner subscription straight to an outer emitter, unchanged, so the
 * outer observable fails with the same throwable.
 */
package app.cloud.sync2;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorForwardConsumer implements Consumer {
    public final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        ObservableEmitter observableEmitter = this.emitter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(observableEmitter, "$emmit");
        observableEmitter.onError(th);
    }

    public ErrorForwardConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }
}
