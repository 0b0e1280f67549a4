/*
 * A single shared Action whose run does nothing, for places that need an Action but no work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionEight implements Action {

    /**
     * 实例化 NoopActionEight.java
     */
    public static final NoopActionEight INSTANCE = new NoopActionEight();

    @Override
    public final void run() {
    }
}
