/*
 * Reacts to a popup being dismissed: it hides the activity's A4 notice arrow, may clear the
 * guide-showing flag, and then runs the flight animation of the stored bitmap toward the card
 * frame.
 */
package app.scan.handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class A4NoticeDismissListener implements PopupWindow.OnDismissListener {
    public final ScannerActivity activity;
    public final boolean keepGuideShown;
    public final Bitmap bitmap;

    public A4NoticeDismissListener(ScannerActivity activity, boolean keepGuideShown, Bitmap bitmap) {
        this.activity = activity;
        this.keepGuideShown = keepGuideShown;
        this.bitmap = bitmap;
    }

    @Override
    public final void onDismiss() {
        View noticeArrow = activity.ivA4PhotoNoticeArrow;
        if (noticeArrow != null) {
            noticeArrow.setVisibility(View.GONE);
        }
        // When keepGuideShown is true, a4GuideShowing keeps whatever value it had; only false
        // clears it.
        if (!keepGuideShown) {
            activity.a4GuideShowing = false;
        }
        activity.startFlightAnimation(activity.hollowCardView, bitmap, "showA4GuideNotice");
    }
}
