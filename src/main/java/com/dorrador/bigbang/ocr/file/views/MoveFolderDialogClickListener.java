/*
 * Routes a click to one of four MoveFolderDialog.Builder handlers (back, tip confirm, check,
 * cancel), selected by the kind stored at construction.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class MoveFolderDialogClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final MoveFolderDialog.Builder builder;

    public MoveFolderDialogClickListener(MoveFolderDialog.Builder builder2, int i) {
        this.kind = i;
        this.builder = builder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Kinds 0, 1 and 2 each map to their own handler. Kind 3 or any other value, including
        // negatives, goes to the cancel handler.
        switch (this.kind) {
            case 0:
                MoveFolderDialog.Builder.invokeBackClick(this.builder, view);
                return;
            case 1:
                MoveFolderDialog.Builder.invokeTipConfirmClick(this.builder, view);
                return;
            case 2:
                MoveFolderDialog.Builder.invokeCheckClick(this.builder, view);
                return;
            default:
                MoveFolderDialog.Builder.invokeCancelClick(this.builder, view);
                return;
        }
    }
}
