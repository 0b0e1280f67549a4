/*
 * Runnable that moves a captured A4 image into the thumbnail. Kind 0 animates at once. Other kinds
 * first show a blinking arrow and a notice popup while the countdown notice is on, and animate
 * only after the popup is dismissed. Without the notice, they animate at once as well.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.scan.NoticePopupWindow;
import app.topic.tasks.DispatchTask;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;

public final class ScannerShowImageRunnable implements Runnable {
    public final int kind;
    public final ScannerActivity activity;
    public final Bitmap bitmap;

    public ScannerShowImageRunnable(ScannerActivity scannerActivity, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.activity = scannerActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        ScannerActivity scannerActivity = this.activity;
        switch (this.kind) {
            case 0:
                scannerActivity.animateToThumbnail(scannerActivity.hollowCardView, bitmap, "showA4Image single");
                return;
            default:
                if (scannerActivity.isCountDownShowing) {
                    // If the activity is finishing, neither the notice nor the thumbnail animation
                    // is shown.
                    if (scannerActivity.isFinishing()) {
                        return;
                    }
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) scannerActivity.ivA4PhotoNoticeArrow.getLayoutParams();
                    // The left margin is the card's left plus HollowCardView.textMargin plus
                    // dpToPx(18). The bottom margin is the card's top plus dpToPx(30). For
                    // example, with left 40, textMargin 24 and dpToPx(18) returning 54, the left
                    // margin is 118.
                    layoutParams.setMargins(scannerActivity.hollowCardView.getLeft() + HollowCardView.textMargin +
                            AppUtils2.dpToPx(18.0f), 0, 0, scannerActivity.hollowCardView.getTop() + AppUtils2.dpToPx(30.0f));
                    scannerActivity.ivA4PhotoNoticeArrow.setLayoutParams(layoutParams);
                    ViewUtils2.setVisibility(View.VISIBLE, scannerActivity.ivA4PhotoNoticeArrow);
                    NoticePopupWindow noticePopupWindow =
                            new NoticePopupWindow(scannerActivity, scannerActivity.ivA4PhotoNoticeArrow);
                    // Being neither outside-touchable nor focusable, the popup is not closed by
                    // taps outside it.
                    noticePopupWindow.setOutsideTouchable(false);
                    noticePopupWindow.setFocusable(false);
                    // Once the notice closes, the A4 image flies into the thumbnail as it does without the notice.
                    noticePopupWindow.dismissListener = () -> scannerActivity.animateToThumbnail(scannerActivity.hollowCardView, bitmap, "showA4Image double");
                    // DispatchTask kind 3 is queued on the anchor view instead of running inline.
                    noticePopupWindow.anchor.post(new DispatchTask(noticePopupWindow, 3));
                    // cameraController is created on demand as a SpecificationSearchHandler for
                    // this activity and given to the popup as its handler.
                    if (scannerActivity.cameraController == null) {
                        scannerActivity.cameraController = new SpecificationSearchHandler(scannerActivity);
                    }
                    noticePopupWindow.handler = scannerActivity.cameraController;
                    // Alpha goes 1, 0, 1, 0, 1 over 2000 ms, so each fade takes 500 ms and the
                    // arrow blinks twice. The listener receives the popup.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(scannerActivity.ivA4PhotoNoticeArrow, "alpha",
                            1.0f, 0.0f, 1.0f, 0.0f, 1.0f);
                    ofFloat.setDuration(2000L);
                    ofFloat.addListener(new CountdownAnimatorListener(noticePopupWindow));
                    ofFloat.start();
                    return;
                }
                scannerActivity.animateToThumbnail(scannerActivity.hollowCardView, bitmap, "showA4Image double");
                return;
        }
    }
}
