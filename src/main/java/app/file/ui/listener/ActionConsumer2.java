/*
 * RxJava consumer that runs a stored Kotlin action once for each emitted item.
 */
package app.file.ui.listener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionConsumer2 implements Consumer {
    public final Function0 action;

    public ActionConsumer2(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void accept(Object obj) {
        Function0 function0 = this.action;
        // Each item is cast to Long, so a non-Long emission throws ClassCastException before the
        // action runs.
        Long l = (Long) obj;
        Intrinsics.checkNotNullParameter(function0, "$action");
        function0.invoke();
    }
}
