/*
 * Routes a click to one of two CommonShareDialog handlers, chosen by the kind set when the
 * listener is built.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class CommonShareDialogClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final CommonShareDialog dialog;

    public CommonShareDialogClickListener(CommonShareDialog commonShareDialog, int i) {
        this.kind = i;
        this.dialog = commonShareDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Kind 0 reaches onFileNameClick. Any other kind, including negatives, goes to
        // forwardEditFileNameClick.
        switch (this.kind) {
            case 0:
                CommonShareDialog.onFileNameClick(this.dialog, view);
                return;
            default:
                CommonShareDialog.forwardEditFileNameClick(this.dialog, view);
                return;
        }
    }
}
