/*
 * Hides the preview image when its animation ends and turns off outline clipping, so the image is
 * gone and unclipped before its next use.
 */
package app.scan.handlers;

import android.view.View;
import android.view.animation.Animation;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public class PreviewHideListener implements Animation.AnimationListener {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public PreviewHideListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.ivPreview != null) {
            activity.ivPreview.setVisibility(View.GONE);
        }
        activity.ivPreview.setClipToOutline(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
