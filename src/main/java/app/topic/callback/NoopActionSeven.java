/*
 * A single shared Action whose run does nothing, for places that need an Action but no work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionSeven implements Action {

    /**
     * 实例化 NoopActionSeven.java
     */
    public static final NoopActionSeven INSTANCE = new NoopActionSeven();

    @Override
    public final void run() {
    }
}
