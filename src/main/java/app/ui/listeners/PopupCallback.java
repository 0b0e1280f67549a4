/*
 * Callback reporting that work completed, or passing on an error message.
 */
package app.ui.listeners;

public interface PopupCallback {
    void onComplete();
    void showMessage(String errorMessage);
}
