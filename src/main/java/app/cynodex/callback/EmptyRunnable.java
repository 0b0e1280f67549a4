/*
 * Stateless no-op Runnable shared through its single INSTANCE, for places that need a callback but
 * no work.
 */
package app.cynodex.callback;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
