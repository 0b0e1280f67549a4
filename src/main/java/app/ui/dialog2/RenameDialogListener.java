package app.ui.dialog2;

/**
 * The type of the listener a RenameDialog and its focus handler take. The dialog and the handler
 * keep none, and the builder passes null.
 */
public interface RenameDialogListener {
}
