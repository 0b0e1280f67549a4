/*
 * Closes the single-page crop view when its cancel button is clicked.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Click listener for the crop view cancel button.
 */
public final class CropCancelClickListener implements View.OnClickListener {
    public final ScanFileListActivity activity;

    public CropCancelClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The crop is cancelled before the view is hidden, so the view is already out of crop mode
        // by the time it is hidden.
        activity.cropSingleView.cancelCrop();
        activity.cropSingleView.hide();
    }
}
