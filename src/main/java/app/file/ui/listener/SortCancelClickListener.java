/*
 * Handles the sort screen's cancel button. It asks for confirmation before leaving when sort data
 * is loaded or changed, and finishes at once otherwise.
 */
package app.file.ui.listener;

import android.view.View;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

public final class SortCancelClickListener implements View.OnClickListener {
    public final /* synthetic */ SortActivity activity;

    public /* synthetic */ SortCancelClickListener(SortActivity sortActivity) {
        this.activity = sortActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SortActivity sortActivity = this.activity;
        if (sortActivity.isLoaded || sortActivity.hasChanges) {
            // Either flag shows the dialog with an empty title. SortBackClickListener and the
            // shared SortClickListener are passed after the confirm and cancel labels.
            AppUtils.showCommonDialog(sortActivity, "", sortActivity.getString(R.string.sort_cancel_dialog_msg), sortActivity.getString(R.string.confirm), sortActivity.getString(R.string.cancel), 0, new SortBackClickListener(sortActivity), SortClickListener.instance);
            // Returning here leaves the screen open while the dialog is up.
            return;
        }
        sortActivity.finish();

    }
}
