/*
 * Shared no-op consumer that swallows any error or value it is given, through its single instance.
 */
package app.paint.task;

import io.reactivex.functions.Consumer;

public final class IgnoredErrorConsumer implements Consumer {
    public static final IgnoredErrorConsumer instance = new IgnoredErrorConsumer();
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
    }
}
