/*
 * Hides the white cover view once the shrink-and-fade animation that CaptureAnimationListener
 * attaches it to has ended. The start and repeat callbacks do nothing.
 */
package app.scan.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class PreviewWhiteAnimListener implements Animation.AnimationListener {
    public final ScannerActivity activity;

    public PreviewWhiteAnimListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation set does not keep its final state, so the view would return to full size
        // and opacity afterward; hiding it keeps it from reappearing over the preview.
        View ivPreviewWhite = activity.ivPreviewWhite;
        if (ivPreviewWhite != null) {
            ivPreviewWhite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
