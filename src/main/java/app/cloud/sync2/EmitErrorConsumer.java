package app.cloud.sync2;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that forwards an error to the provided ObservableEmitter.
 *
 * <p>This adapter delegates to the emitter's onError method.</p>
 */
public final class EmitErrorConsumer implements Consumer<Throwable> {
    public final ObservableEmitter emitter;

    public EmitErrorConsumer(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    /**
     * Forwards the given {@link Throwable} to the associated ObservableEmitter via onError.
     *
     * @param th the error to emit to the emitter
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        ObservableEmitter emmit = this.emitter;
        // A null emitter throws here instead of passing the error on. The error th is forwarded
        // without conversion.
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        emmit.onError(th);
    }
}
