/*
 * Click listener that cancels the move-folder dialog through the builder that created it. It
 * ignores which view was clicked.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final class MoveFolderCancelClick implements View.OnClickListener {
    public final MoveFolderDialog.Builder builder;

    public MoveFolderCancelClick(MoveFolderDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View it) {
        builder.cancelDialog();
    }
}
