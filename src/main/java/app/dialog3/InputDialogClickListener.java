/*
 * Handles the two buttons of InputDialog. Each click dismisses first, then runs the matching
 * InputCallback if one is set. Button 0 confirms. Any other index cancels and also hands
 * initialText to textController, so a text observer receives the starting value again.
 */
package app.dialog3;

import android.view.View;

/**
 * Listener for input dialog confirm/cancel.
 */
public final class InputDialogClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final InputDialog inputDialog;

    public InputDialogClickListener(InputDialog inputDialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(View view) {
        switch (buttonIndex) {
            case 0:
                // The confirm callback runs after the dialog has started closing; with no confirm
                // callback the click only dismisses.
                this.inputDialog.dismiss();
                if (this.inputDialog.confirmCallback != null) {
                    String text = "";
                    if (this.inputDialog.inputEdit.getText() != null) {
                        text = this.inputDialog.inputEdit.getText().toString();
                    }
                    this.inputDialog.confirmCallback.onAction();
                    break;
                } else {
                    return;
                }
            default:
                this.inputDialog.dismiss();
                if (this.inputDialog.cancelCallback != null) {
                    String text2 = "";
                    if (this.inputDialog.inputEdit.getText() != null) {
                        text2 = this.inputDialog.inputEdit.getText().toString();
                    }
                    this.inputDialog.cancelCallback.onAction();
                }
                // Only the cancel path sends initialText; confirm leaves textController with the
                // last value afterTextChanged reported.
                if (this.inputDialog.textController != null) {
                    InputDialog current = this.inputDialog;
                    current.textController.onResult(current.initialText);
                    break;
                } else {
                    return;
                }
        }
    }
}
