/*
 * Waits for the arrow's blink animation to end, then shows the guide's confirm layout and starts
 * its five-second auto-close countdown. Start, cancel and repeat events are ignored, and the
 * activity passed to the constructor is not stored.
 */
package app.scan.handlers;

import android.animation.Animator;
import android.view.View;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.ui.popup2.NoticePopup;

public class CountdownAnimatorListener implements Animator.AnimatorListener {
    private final NoticePopup guide;

    public CountdownAnimatorListener(ScannerActivity activity, NoticePopup guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (guide.knowLayout != null) {
            guide.knowLayout.setVisibility(View.VISIBLE);
        }
        if (guide.handler != null) {
            // The countdown starts only when the popup has a handler. The text reads 5, and the
            // first closeTask tick runs 1000 ms later.
            guide.countdown = 5;
            guide.timeText.setText(guide.context.getString(R.string.time_to_close, 5));
            guide.handler.postDelayed(guide.closeTask, 1000);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
