/*
 * Action whose run does nothing; use the shared INSTANCE rather than new objects.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空动作
 */

public final class NoOpActionC implements Action {

    public static final NoOpActionC INSTANCE = new NoOpActionC();

    @Override
    public final void run() {
    }
}
