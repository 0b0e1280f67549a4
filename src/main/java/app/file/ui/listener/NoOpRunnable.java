/*
 * Shared stateless Runnable whose run does nothing, for places that require a Runnable.
 */
package app.file.ui.listener;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {

    }
}
