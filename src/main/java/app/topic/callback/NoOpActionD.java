/*
 * Action whose run does nothing; one shared INSTANCE serves every caller here.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

/**
 * 空动作
 */

public final class NoOpActionD implements Action {

    public static final NoOpActionD INSTANCE = new NoOpActionD();

    @Override
    public final void run() {
    }
}
