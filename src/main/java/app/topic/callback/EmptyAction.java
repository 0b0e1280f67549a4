/*
 * Provides one shared Action whose run does nothing, for callbacks that need no completion work.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
