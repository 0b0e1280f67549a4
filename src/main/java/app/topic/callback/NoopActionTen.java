/*
 * A single shared Action whose run does nothing, for places that need an Action but no work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionTen implements Action {

    /**
     * 实例化 NoopActionTen.java
     */
    public static final NoopActionTen INSTANCE = new NoopActionTen();

    @Override
    public final void run() {
    }
}
