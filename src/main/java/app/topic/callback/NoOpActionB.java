/*
 * Action whose run does nothing, exposed through one shared INSTANCE for callers.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空动作
 */

public final class NoOpActionB implements Action {

    public static final NoOpActionB INSTANCE = new NoOpActionB();

    @Override
    public final void run() {
    }
}
