/*
 * Shared stateless consumer that casts its argument to Boolean and does nothing else with it.
 */
package app.cloud.sync2;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {

    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Boolean ret = (Boolean) obj;
    }
}
