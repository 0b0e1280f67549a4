/*
 * A shared no-op RxJava Action: INSTANCE can be passed wherever a completion callback is required
 * but nothing should happen.
 */
package app.topic.callback;

import io.reactivex.functions.Action;

public final class EmptyRunAction implements Action {
    public static final EmptyRunAction INSTANCE = new EmptyRunAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
