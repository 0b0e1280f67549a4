/*
 * Drives three phases of the guide animation from elapsed play time rather than the animated
 * fraction: all hidden before 300 ms, mask and circle fading in while the circle shrinks up to 800
 * ms, then the text fading in.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.MainActivity;

// 小白教程动画监听
public class GuideAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        long time = valueAnimator.getCurrentPlayTime();
        if (time < 300) {
            activity.focusMask.setAlpha(0f);
            activity.focusCircle.setAlpha(0f);
        } else if (time <= 800) {
            if (activity.focusMask.getAlpha() != 1f) {
                // The fade takes 300 ms: at 450 ms alpha is 0.5; capped at 1, so 600 to 800 ms
                // stay opaque.
                float alpha = (time - 300) / 300f;
                activity.focusMask.setAlpha(Math.min(1f, alpha));
                activity.focusCircle.setAlpha(Math.min(1f, alpha));
            }
            // The circle scale runs from 3.125 at 300 ms down to 1 at 800 ms; at 550 ms it is 1 +
            // 2.125 * 0.5 = 2.0625.
            float scale = 1 + 2.125f * (1 - (time - 300) / 500f);
            activity.focusCircle.setScaleX(scale);
            activity.focusCircle.setScaleY(scale);
        } else {
            if (activity.focusCircle.getScaleX() != 1f) {
                activity.focusCircle.setScaleX(1f);
                activity.focusCircle.setScaleY(1f);
            }
            // Text alpha is 0.5 at 950 ms and reaches 1 at 1100 ms.
            float alpha = (time - 800) / 300f;
            activity.focusTextView.setAlpha(Math.min(1f, alpha));
        }
    }

    public GuideAnimationUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
}
