/*
 * Empty follow-up passed to runAfterLogin when a logged-out user taps sign-in.
 */
package app.cloud.typedialog;

public class NoOpRunnable implements Runnable {
    public NoOpRunnable(SignInDialog signInDialog) {
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
