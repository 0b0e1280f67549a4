/*
 * Routes a click to one of two CommonShareFolderDialog handlers, chosen by the kind fixed at
 * construction.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class CommonShareFolderDialogClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final CommonShareFolderDialog dialog;

    public CommonShareFolderDialogClickListener(CommonShareFolderDialog commonShareFolderDialog, int i) {
        this.kind = i;
        this.dialog = commonShareFolderDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Kind 0 calls onFileNameClick. Every other value, not just 1, calls onFileNameEditClick.
        switch (this.kind) {
            case 0:
                CommonShareFolderDialog.onFileNameClick(this.dialog, view);
                return;
            default:
                CommonShareFolderDialog.onFileNameEditClick(this.dialog, view);
                return;
        }
    }
}
