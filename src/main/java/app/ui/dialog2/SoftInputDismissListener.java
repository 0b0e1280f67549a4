/*
 * On dismissal, hides the soft keyboard through the builder's InputMethodManager, using the window
 * token of the builder's edit text and no extra flags; both builder fields must be set by then.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

public class SoftInputDismissListener implements DialogInterface.OnDismissListener {
    public final RenameDialog.RenameDialogBuilder builder;

    public SoftInputDismissListener(RenameDialog.RenameDialogBuilder renameDialogBuilder) {
        this.builder = renameDialogBuilder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.builder.inputMethodManager.hideSoftInputFromWindow(this.builder.editText.getWindowToken(), 0);
    }
}
