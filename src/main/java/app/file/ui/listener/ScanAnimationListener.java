package app.file.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

/**
 * The recognizing scan line's repeating animation: the line is shown when the animation starts and
 * hidden when it ends (it only ends when cancelled).
 */
public final class ScanAnimationListener implements Animation.AnimationListener {
    public final TextRecognitionResultEditActivity activity;

    public ScanAnimationListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.ivScanning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.ivScanning.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
