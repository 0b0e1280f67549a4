/*
 * Shared stateless consumer that casts each emitted value to Boolean and otherwise ignores it.
 */
package app.cloud.sync2;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object obj) {
        Boolean ret = (Boolean) obj;
    }
}
