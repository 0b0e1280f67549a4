/*
 * Shared consumer that casts each item to Boolean and then discards it.
 */
package app.cloud.sync2;

import io.reactivex.functions.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // An item that is not a Boolean would fail this cast with a ClassCastException.
        Boolean bool = (Boolean) obj;
    }
}
