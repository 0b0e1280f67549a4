/*
 * Callback with a single onCancel method for reporting cancellation.
 */
package app.ui2;

public interface CancelListener {
    void onCancel();
}
