package app.file.ui.listener;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin Function0 to Runnable. Each run call invokes the stored action once and ignores
 * its result.
 */
public final class InvokeRunnable implements Runnable {
    public final Function0 action;

    @Override
    public final void run() {
        Function0 action = this.action;
        action.invoke();
    }

    public InvokeRunnable(Function0 action) {
        this.action = action;
    }
}
