/*
 * Animates the preview so that the box given by left, top, right and bottom shrinks into rect.
 * Rect is measured inside the card view, so its centre is shifted by the card view's position. The
 * box keeps its aspect ratio and is fitted to rect's width or height, whichever is tighter. Its
 * centre then moves onto rect's centre. Scale and translate run together for 300 ms, and then
 * PreviewAnimationListener takes over with mode 2.
 */
package app.scan.handlers;

import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class PreviewZoomRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;
    private final android.graphics.Rect rect;
    private final int right;
    private final int left;
    private final int bottom;
    private final int top;

    public PreviewZoomRunnable(ScannerActivity activity, android.graphics.Rect rect, int right, int left, int bottom, int top) {
        this.activity = activity;
        this.rect = rect;
        this.right = right;
        this.left = left;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public final void run() {
        int hollowCenterRectTop = activity.hollowCardView.getTop();
        int hollowCenterRectLeft = activity.hollowCardView.getLeft();
        int centerX = rect.left + (rect.right - rect.left) / 2;
        int centerY = rect.top + (rect.bottom - rect.top) / 2;


        // Scaling pivots on the source box's centre, so that point stays fixed while the
        // translation moves it.
        float rectPivotX = left + (right - left) * 1f / 2;
        float rectPivotY = top + (bottom - top) * 1f / 2;
        // This is the source box's width-to-height ratio. It is compared with rect's ratio to
        // decide which side limits the fit.
        float scale = (right - left) * 1f / (bottom - top);

        ScaleAnimation scaleAnimation = null;
        // If the source is relatively wider, width limits the fit. Example: a 1000×500 source
        // (ratio 2) into a 400×400 rect gives x = 400/1000 = 0.4 and y = 400/2/500 = 0.4.
        if (scale > (rect.right - rect.left) * 1f / (rect.bottom - rect.top)) {
            scaleAnimation = new ScaleAnimation(1f, (rect.right - rect.left) * 1f / (right - left),
                    1f, (rect.right - rect.left) / scale / (bottom - top),
                    Animation.ABSOLUTE, rectPivotX, Animation.ABSOLUTE, rectPivotY);
        } else {
            // Otherwise height limits the fit. Example: a 500×1000 source (ratio 0.5) into a
            // 400×400 rect gives y = 400/1000 = 0.4 and x = 400*0.5/500 = 0.4.
            scaleAnimation = new ScaleAnimation(1f, (rect.bottom - rect.top) * scale / (right - left),
                    1f, (rect.bottom - rect.top) * 1f / (bottom - top),
                    Animation.ABSOLUTE, rectPivotX, Animation.ABSOLUTE, rectPivotY);
        }
        // The deltas move the pivot onto rect's centre in parent coordinates. For this reason the
        // card view's left and top are added to rect's centre.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, centerX + hollowCenterRectLeft - rectPivotX,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, centerY + hollowCenterRectTop - rectPivotY);
        LogUtils.log("ScannerActivity", "------------------------->x:" + (centerX + hollowCenterRectLeft - rectPivotX) + ", y:" + (centerY + hollowCenterRectTop - rectPivotY));
        // Passing true shares one interpolator between both animations, and the 300 ms set on the
        // group applies to each of them.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new com.dorrador.bigbang.ocr.scan.ui.PreviewAnimationListener(activity, 2));
        activity.ivPreview.startAnimation(animationSet);
    }
}
