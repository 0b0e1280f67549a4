/*
 * A stateless shared Action whose run is empty, so passing it adds no work to a stream.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionOne implements Action {

    /**
     * 实例化 NoopActionOne.java
     */
    public static final NoopActionOne INSTANCE = new NoopActionOne();

    @Override
    public final void run() {
    }
}
