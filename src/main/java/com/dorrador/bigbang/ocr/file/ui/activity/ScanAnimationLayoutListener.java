/*
 * Starts a repeating scanning-line animation over the translated photo once the image view has a
 * height and a drawable. On the first layout that meets both conditions the listener removes
 * itself, so the animator is built only once. It animates from just above the image's displayed
 * area, offset by the scan line's height, down to its bottom. PhotoTranslateScanAnimListener
 * receives that range, and PhotoTranslateAnimListener receives the lifecycle events.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class ScanAnimationLayoutListener implements View.OnLayoutChangeListener {
    public final PhotoTranslateActivity activity;

    public ScanAnimationLayoutListener(PhotoTranslateActivity photoTranslateActivity) {
        this.activity = photoTranslateActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout with zero bottom, or one that comes before a drawable is set, is ignored, and
        // the listener stays attached for the next layout.
        if (bottom > 0) {
            PhotoTranslateActivity photoTranslateActivity = this.activity;
            if (photoTranslateActivity.mTranslateImage.getDrawable() != null) {
                photoTranslateActivity.mTranslateImage.removeOnLayoutChangeListener(this);
                RectF displayRect = photoTranslateActivity.mTranslateImage.getDisplayRect();
                // For an image displayed from 100 to 900 px with a 40 px line, values run from 60
                // to 900, so the line starts entirely above the image top.
                float startY = displayRect.top - photoTranslateActivity.ivScanning.getHeight();
                float endY = displayRect.bottom;
                photoTranslateActivity.durationAnimator = ValueAnimator.ofFloat(startY, endY);
                photoTranslateActivity.durationAnimator.addUpdateListener(new PhotoTranslateScanAnimListener(this, displayRect, startY, endY));
                photoTranslateActivity.durationAnimator.addListener(new PhotoTranslateAnimListener(this));
                try {
                    // The duration scale setter is hidden, so it is called by reflection
                    ValueAnimator.class.getMethod("setDurationScale", Float.TYPE).invoke(photoTranslateActivity.durationAnimator, 3);
                } catch (Exception unused) {
                    // If the reflective call throws, a fixed duration of 1200 ms is used instead.
                    photoTranslateActivity.durationAnimator.setDuration(1200L);
                }
                photoTranslateActivity.durationAnimator.setInterpolator(new LinearInterpolator());
                // Ten repeats make eleven passes in total, after which the animation ends.
                photoTranslateActivity.durationAnimator.setRepeatCount(10);
                photoTranslateActivity.durationAnimator.start();
            }
        }
    }
}
