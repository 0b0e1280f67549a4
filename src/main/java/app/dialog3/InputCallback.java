package app.dialog3;

/**
 * Callback for input dialog actions.
 */
public interface InputCallback {
    /**
     * Takes no arguments; the entered text is not passed in.
     */
    void onAction();
}
