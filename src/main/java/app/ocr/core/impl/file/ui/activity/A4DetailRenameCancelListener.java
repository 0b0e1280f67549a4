package app.ocr.core.impl.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * Cancel of the rename dialog: closes it and keeps the name.
 */
public final class A4DetailRenameCancelListener implements View.OnClickListener {
    public final A4DetailActivity activity;

    public A4DetailRenameCancelListener(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissRenameDialog();
    }
}
