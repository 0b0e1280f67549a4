/*
 * Action whose run does nothing, kept as one shared INSTANCE for reuse.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空动作
 */

public final class NoOpActionE implements Action {

    public static final NoOpActionE INSTANCE = new NoOpActionE();

    @Override
    public final void run() {
    }
}
