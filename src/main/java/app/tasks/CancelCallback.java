/*
 * Callback that LoadingProgressDialog runs after its cancel view has dismissed it.
 */
package app.tasks;

public interface CancelCallback {
    void onCancel();
}
