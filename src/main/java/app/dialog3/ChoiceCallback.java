package app.dialog3;

/**
 * Callback for confirm/cancel actions.
 */
public interface ChoiceCallback {
    /**
     * ChoiceClickListener calls both methods just before it dismisses the dialog.
     */
    void onConfirm();

    void onCancel();
}
