/*
 * A shared RxJava consumer that discards every emitted value, for subscriptions needing no
 * handling.
 */
package app.scan.task;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer {
	public static final NoOpConsumer2 INSTANCE = new NoOpConsumer2();
    public NoOpConsumer2() {
    }

    /**
     * Ignores the emitted value.
     */
    @Override
    public final void accept(Object t) {
    }
}
