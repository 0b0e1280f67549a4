/*
 * Action whose run does nothing; the single shared INSTANCE avoids new allocations.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空动作
 */

public final class NoOpActionA implements Action {

    public static final NoOpActionA INSTANCE = new NoOpActionA();

    @Override
    public final void run() {
    }
}
