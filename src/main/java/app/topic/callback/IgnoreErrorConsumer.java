/*
 * A single shared Consumer<Throwable> whose accept does nothing, so every error passed to it is
 * dropped.
 */
package app.topic.callback;

import io.reactivex.functions.Consumer;

/**
 * 忽略错误。
 *
 */
public final class IgnoreErrorConsumer
    implements Consumer<Throwable> {

    /**
     * 实例化 IgnoreErrorConsumer.java
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable t) {
    }
}
