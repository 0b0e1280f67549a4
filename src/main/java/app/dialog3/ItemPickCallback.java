package app.dialog3;

/**
 * Callback for selected item in message picker.
 */
public interface ItemPickCallback {
    /**
     * Called before the dialog is dismissed, and only when the pick was not a fast click.
     */
    void onItemPicked(FileSortLabel item);
}
