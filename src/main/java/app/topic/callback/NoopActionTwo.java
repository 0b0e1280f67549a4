/*
 * A single shared Action whose run does nothing, for places that need an Action but no work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionTwo implements Action {

    /**
     * 实例化 NoopActionTwo.java
     */
    public static final NoopActionTwo INSTANCE = new NoopActionTwo();

    @Override
    public final void run() {
    }
}
