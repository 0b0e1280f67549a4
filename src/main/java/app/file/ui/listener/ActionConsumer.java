/*
 * Adapts a Kotlin no-argument function to an RxJava Consumer so it can be used as a subscriber
 * callback.
 */
package app.file.ui.listener;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class ActionConsumer implements Consumer {
    public final Function0 action;

    public ActionConsumer(Function0 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object p0) {
        // The emitted value is ignored; each emission just invokes the action once.
        action.invoke();
    }
}
