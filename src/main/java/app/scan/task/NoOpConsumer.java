/*
 * An RxJava Consumer of Boolean that ignores every value, shared as one static instance.
 */
package app.scan.task;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer<Boolean> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Boolean bool) {
    }
}
