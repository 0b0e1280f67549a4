/*
 * Plays a capture flash. It blocks all clicks, fills the preview with the flash colour, fades it
 * out over 100 ms, and hands off to FlashAnimationListener at the end.
 */
package app.scan.handlers;

import android.view.animation.AlphaAnimation;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class PreviewFadeRunnable implements Runnable {
    private final ScannerActivity activity;

    public PreviewFadeRunnable(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This class never re-enables clicks. Other code does that, such as the odd-count branch
        // of A4ImageRunnable.
        activity.setDisableAllClick(true);
        ((activity).ivPreview).setImageDrawable(ContextCompat.getDrawable(activity, R.color.black_flash));
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(100);
        animation.setAnimationListener(new FlashAnimationListener(activity));
        activity.ivPreview.startAnimation(animation);
    }
}
