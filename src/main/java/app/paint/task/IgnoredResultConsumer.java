/*
 * Shared consumer that discards Boolean results through its single instance.
 */
package app.paint.task;

import io.reactivex.functions.Consumer;

public final class IgnoredResultConsumer implements Consumer {
    public static final IgnoredResultConsumer instance = new IgnoredResultConsumer();
    @Override
    public final void accept(Object obj) {
        // A value that is not a Boolean throws ClassCastException here.
        Boolean it = (Boolean) obj;
    }
}
