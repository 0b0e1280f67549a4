/*
 * Routes a click to the sure or cancel handler of a DeleteDialog.Builder, chosen by the kind set
 * at construction.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class DeleteDialogClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final DeleteDialog.Builder builder;

    public DeleteDialogClickListener(DeleteDialog.Builder builder2, int i) {
        this.kind = i;
        this.builder = builder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Kind 0 confirms. Any other value, not only 1, is treated as cancel.
        switch (this.kind) {
            case 0:
                DeleteDialog.Builder.onSureButtonClick(this.builder, view);
                return;
            default:
                DeleteDialog.Builder.onCancelButtonClick(this.builder, view);
                return;
        }
    }
}
