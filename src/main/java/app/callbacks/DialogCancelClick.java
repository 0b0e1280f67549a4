/*
 * Click handler that only closes the folder-edit dialog through its builder. It does nothing with
 * the text typed into the dialog.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class DialogCancelClick implements View.OnClickListener {
    public final FolderEditDialog.Builder builder;

    public DialogCancelClick(FolderEditDialog.Builder builder) {
        this.builder = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        builder.cancelDialog();
    }
}
