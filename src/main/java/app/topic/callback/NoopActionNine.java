/*
 * A single shared Action whose run does nothing, for places that need an Action but no work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionNine implements Action {

    /**
     * 实例化 NoopActionNine.java
     */
    public static final NoopActionNine INSTANCE = new NoopActionNine();

    @Override
    public final void run() {
    }
}
