/*
 * Runs the flight animation from the preview image view with no bitmap; PreviewResultTask posts it
 * 500 ms after it shows a result.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class PreviewFrameAnimTask implements Runnable {
    public final ScannerActivity activity;

    public PreviewFrameAnimTask(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startFlightAnimation(activity.ivPreview, null, "showPreviewFrameAnim");
    }
}
