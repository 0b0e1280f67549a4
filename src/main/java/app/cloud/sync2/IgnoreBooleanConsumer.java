package app.cloud.sync2;

import io.reactivex.functions.Consumer;

/**
 * Ignore the next Boolean emitted from subscribed upstream.
 */
public final class IgnoreBooleanConsumer implements Consumer {
    public static final IgnoreBooleanConsumer INSTANCE = new IgnoreBooleanConsumer();

    public IgnoreBooleanConsumer() {
    }

    /**
     * Does nothing, so the single shared INSTANCE can serve every subscriber.
     */
    @Override
    public final void accept(Object bo) {
    }
}
