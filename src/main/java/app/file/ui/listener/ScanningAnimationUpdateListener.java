/*
 * Drives the scanning line animation of the photo translate screen. On each frame it moves the
 * scanning image vertically and clips it, so only the part between the start and end offsets
 * shows.
 */
package app.file.ui.listener;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

/**
 * Listener that moves the scanning view and updates its clip bounds.
 */
public final class ScanningAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoTranslateLayoutListener owner;
    public final RectF clipRect;
    public final float startOffset;
    public final float endOffset;

    public ScanningAnimationUpdateListener(PhotoTranslateLayoutListener owner, RectF clipRect,
                                           float startOffset, float endOffset) {
        this.owner = owner;
        this.clipRect = clipRect;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PhotoTranslateActivity activity = owner.activity;
        if (activity.ivScanning != null && !activity.isFinishing()) {
            // Assumes a float animator, since the animated value is cast to Float.
            float value = (Float) valueAnimator.getAnimatedValue();
            owner.activity.ivScanning.setTranslationY(value);
            // Top is height minus distance travelled; bottom is endOffset minus value, capped at
            // height. With height 200, start 0 and end 1000: value 50 gives 150 to 200, value 300
            // gives 0 to 200, value 900 gives 0 to 100.
            Rect rect = new Rect((int) clipRect.left,
                    (int) Math.max(0.0F, owner.activity.ivScanning.getHeight() - (value - startOffset)),
                    (int) clipRect.right,
                    (int) Math.min(owner.activity.ivScanning.getHeight(), endOffset - value));
            owner.activity.ivScanning.setClipBounds(rect);
        }
    }
}
