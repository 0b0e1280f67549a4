/*
 * A single shared Action whose run does nothing, for places that need an Action but no work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionFive implements Action {

    /**
     * 实例化 NoopActionFive.java
     */
    public static final NoopActionFive INSTANCE = new NoopActionFive();

    @Override
    public final void run() {
    }
}
