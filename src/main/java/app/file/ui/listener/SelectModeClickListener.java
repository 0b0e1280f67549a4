package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class SelectModeClickListener implements View.OnClickListener {
    public final ScanFileListActivity activity;

    @Override
    public final void onClick(View view) {
        // A showing menu counts as edit mode, so a click then exits rather than enters.
        if (this.activity.isEditMode || this.activity.menuHelper.isShowing()) {
            this.activity.exitEditMode(false);
        } else {
            this.activity.enterEditMode(false);
        }
    }

    public SelectModeClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }
}
