/*
 * Runs after a double-sided card is captured. It either shows a guide popup anchored to an arrow
 * image, or starts the flight animation of the captured bitmap at once. On the guide path it
 * places the arrow relative to the card view and builds the popup with a dismiss listener that
 * carries the bitmap. It also shares the activity's weak handler with the popup and makes the
 * arrow blink. When the blink ends, CountdownAnimatorListener starts the popup's auto-close
 * countdown.
 */
package app.scan.handlers;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;

import app.util2.AppUtils;
import app.ui.popup2.NoticePopup;
import app.ui.popup2.NoticePositioner;

public final class A4NoticeRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;
    private final Bitmap bitmap;

    public A4NoticeRunnable(ScannerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (activity.showSingleA4Guide) {
            if (!activity.isFinishing()) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.ivA4PhotoNoticeArrow.getLayoutParams();
                // The left margin is the card view's left plus the text margin plus 18 dp. The
                // vertical offset is the card view's top plus 30 dp, and it is applied as the
                // bottom margin.
                int marginLeft = activity.hollowCardView.getLeft() + HollowCardView.textMargin + AppUtils.dpToPx(18f);
                int marginTop = activity.hollowCardView.getTop() + AppUtils.dpToPx(30f);
                params.setMargins(marginLeft, 0, 0, marginTop);
                activity.ivA4PhotoNoticeArrow.setLayoutParams(params);
                if (activity.ivA4PhotoNoticeArrow != null) {
                    activity.ivA4PhotoNoticeArrow.setVisibility(View.VISIBLE);
                }
                NoticePopup guide = new NoticePopup(activity, activity.ivA4PhotoNoticeArrow, "first_show_multi_a4_guide__tips");
                guide.setOutsideTouchable(false);
                guide.setFocusable(false);
                // The bitmap goes to the dismiss listener because the guide path never starts the
                // flight animation itself.
                guide.dismissListener = new A4NoticeDismissListener(activity, false, bitmap);
                guide.anchor.post(new NoticePositioner(guide));
                // The handler is created once and stored on the activity, so later guides reuse
                // the same instance.
                if (activity.weakHandler == null) {
                    activity.weakHandler = new ScannerActivity.WeakActivityHandler(activity);
                }
                guide.handler = activity.weakHandler;
                // The alpha keyframes 1, 0, 1, 0, 1 over 2000 ms make two blinks, and the arrow
                // ends fully visible.
                ObjectAnimator animator = ObjectAnimator.ofFloat(activity.ivA4PhotoNoticeArrow, "alpha", 1f, 0f, 1f, 0f, 1f);
                animator.setDuration(2000L);
                animator.addListener(new CountdownAnimatorListener(activity, guide));
                animator.start();
            }
        } else {
            // With no guide to show, the composite animates right away. The string is only a label
            // passed along with it.
            activity.startFlightAnimation(activity.hollowCardView, bitmap, "showA4Image double");
        }
    }
}
