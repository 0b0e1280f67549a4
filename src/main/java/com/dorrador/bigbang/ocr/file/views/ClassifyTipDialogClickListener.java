/*
 * Routes a click to one of two handlers on a ClassifyTipDialog.Builder, chosen by the kind fixed
 * at construction.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class ClassifyTipDialogClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final ClassifyTipDialog.Builder builder;

    public ClassifyTipDialogClickListener(ClassifyTipDialog.Builder builder2, int i) {
        this.kind = i;
        this.builder = builder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Kind 0 goes to dispatchGoClassifyClick. Every other value, not only 1, falls through to
        // the cancel handler.
        switch (this.kind) {
            case 0:
                ClassifyTipDialog.Builder.dispatchGoClassifyClick(this.builder, view);
                return;
            default:
                ClassifyTipDialog.Builder.dispatchCancelClick(this.builder, view);
                return;
        }
    }
}
