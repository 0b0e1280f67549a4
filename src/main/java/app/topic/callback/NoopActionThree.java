/*
 * A stateless shared Action whose run is empty, so passing it adds no work to a stream.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionThree implements Action {

    /**
     * 实例化 NoopActionThree.java
     */
    public static final NoopActionThree INSTANCE = new NoopActionThree();

    @Override
    public final void run() {
    }
}
