/*
 * A single shared Action with an empty run, used where an Action must be supplied but nothing
 * should happen.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空函数。
 *
 */
public final class NoopActionEleven implements Action {

    /**
     * 实例化 NoopActionEleven.java
     */
    public static final NoopActionEleven INSTANCE = new NoopActionEleven();

    @Override
    public final void run() {
    }
}
