package lib.app.ocr.core.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

/**
 * Cancel of the card screen's rename dialog: closes it and keeps the name.
 */
public final class RenameCancelListener implements View.OnClickListener {
    public final CardsCollectionActivity activity;
    public final FolderEditDialog.Builder builder;

    public RenameCancelListener(CardsCollectionActivity activity, FolderEditDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.cancelDialog();
    }
}
