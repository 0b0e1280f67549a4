/*
 * Routes a click to the agree or disagree handler of a SyncTipDialog.Builder, chosen by the kind
 * set at construction.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class SyncTipDialogClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final SyncTipDialog.Builder builder;

    public SyncTipDialogClickListener(SyncTipDialog.Builder builder2, int i) {
        this.kind = i;
        this.builder = builder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Kind 0 agrees. Every other value, not just 1, counts as disagree.
        switch (this.kind) {
            case 0:
                SyncTipDialog.Builder.dispatchAgreeClick(this.builder, view);
                return;
            default:
                SyncTipDialog.Builder.dispatchDisagreeClick(this.builder, view);
                return;
        }
    }
}
