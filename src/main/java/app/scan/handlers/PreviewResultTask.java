/*
 * Shows the current preview result, schedules the frame flight animation half a second later,
 * hides the single-crop picture and then turns clicks back on.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class PreviewResultTask implements Runnable {
    public final ScannerActivity activity;

    public PreviewResultTask(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showPreviewResult(activity.currentPreview, "onPreviewResult");
        activity.ivPreview.postDelayed(new PreviewFrameAnimTask(activity), 500L);
        activity.cropSingleView.hidePic();
        // Clicks are re-enabled last, after the result view has been updated.
        activity.setDisableAllClick(false);
    }
}
