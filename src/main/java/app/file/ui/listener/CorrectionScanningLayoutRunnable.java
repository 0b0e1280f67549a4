/*
 * Makes the activity's scanning image visible and attaches a ScanLightLayoutListener carrying the
 * given width and height, which reacts when that image is laid out.
 */
package app.file.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

/**
 * Shows the scanning light of CorrectionActivity and lays it out for the given size.
 */
public final class CorrectionScanningLayoutRunnable implements Runnable {
    public final CorrectionActivity activity;
    public final int height;
    public final int width;

    public CorrectionScanningLayoutRunnable(CorrectionActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        CorrectionActivity activity = this.activity;
        int width = this.width;
        int height = this.height;
        ImageView imageView = (ImageView) activity._$_findCachedViewById(R.id.ivScanning);
        // If the view is not found, neither the listener nor the visibility change is applied.
        if (imageView == null) {
            return;
        }
        // Each run adds another listener. It is attached before the view is shown, so it is in
        // place for the layout that showing can trigger.
        imageView.addOnLayoutChangeListener(new ScanLightLayoutListener(imageView, width, height, activity));
        imageView.setVisibility(View.VISIBLE);
    }
}
