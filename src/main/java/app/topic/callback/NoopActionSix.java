/*
 * A stateless shared Action whose run is empty, so passing it adds no work to a stream.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionSix implements Action {

    /**
     * 实例化 NoopActionSix.java
     */
    public static final NoopActionSix INSTANCE = new NoopActionSix();

    @Override
    public final void run() {
    }
}
