package app.ocr.module.core.file.ui.action;

import android.content.Context;
import android.view.View;

import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

/**
 * Cancel button of the add-watermark dialog: closes the dialog and leaves the pages' watermark as
 * it was.
 */
public final class WatermarkCancelListener implements View.OnClickListener {
    public final Context context;
    public final FolderEditDialog.Builder builder;

    public WatermarkCancelListener(Context context, FolderEditDialog.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.cancelDialog();
    }
}
