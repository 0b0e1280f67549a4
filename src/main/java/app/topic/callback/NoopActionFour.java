/*
 * A stateless shared Action whose run is empty, so passing it adds no work to a stream.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionFour implements Action {

    /**
     * 实例化 NoopActionFour.java
     */
    public static final NoopActionFour INSTANCE = new NoopActionFour();

    @Override
    public final void run() {
    }
}
