/*
 * Click listener that forwards each click to the builder's queryParentIdAndUpdate and ignores
 * which view was clicked.
 */
package app.scanfile.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final  class ParentQueryClickListener implements View.OnClickListener {
    public final MoveFolderDialog.Builder builder;

    public ParentQueryClickListener(MoveFolderDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.queryParentIdAndUpdate();
    }
}
