/*
 * Cancels a MoveFolderDialog through its builder on click. Both branches of the type switch end in
 * the same cancelDialog call, so the dialog closes whatever type value was given.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final class DialogCancelClickListener implements View.OnClickListener {

    public final int type;
    public final MoveFolderDialog.Builder builder;

    public DialogCancelClickListener(MoveFolderDialog.Builder builder, int i) {
        this.type = i;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = ScanCompleteActivity.DEFAULT_INT;
                this.builder.cancelDialog();
                return;
            default:
                this.builder.cancelDialog();
                return;
        }
    }
}
