/*
 * Adapts a Kotlin Function0 to Runnable. Each run invokes the action once and discards its return
 * value.
 */
package app.file.ui.listener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 一个包装类，用于执行一个无参数的操作 {@link Function0}
 */
public final class RunActionRunnable implements Runnable {
    public final Function0 action;

    /**
     * @param action 需要执行的操作
     */
    public RunActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Function0 action = this.action;
        // A null action fails here at run time, not when the wrapper is constructed.
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke();
    }
}
