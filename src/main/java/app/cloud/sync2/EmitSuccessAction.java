package app.cloud.sync2;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action that emits a successful completion signal (Boolean.TRUE) and completes
 * the provided ObservableEmitter when run.
 */
public final class EmitSuccessAction implements Action {
    public final ObservableEmitter emitter;

    public EmitSuccessAction(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        final ObservableEmitter emmit = this.emitter;
        Intrinsics.checkNotNullParameter(emmit, "$emmit");
        // Exactly one TRUE is sent ahead of onComplete, so a subscriber's onNext runs once before
        // completion.
        emmit.onNext(Boolean.TRUE);
        emmit.onComplete();
    }
}
