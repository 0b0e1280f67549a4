/*
 * When the A4 guide popup closes, this listener hides the guide's arrow and clears the activity's
 * countdown flag. It then animates the captured bitmap from the hollow card view into the
 * thumbnail, tagging the animation with the caller name "showA4GuideNotice".
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

public final class A4GuideDismissListener implements PopupWindow.OnDismissListener {

    private final Bitmap bitmap;

    private final ScannerActivity activity;

    public A4GuideDismissListener(ScannerActivity scannerActivity, Bitmap bitmap) {
        this.activity = scannerActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onDismiss() {
        ViewUtils2.setVisibility(View.GONE, activity.ivA4PhotoNoticeArrow);
        activity.isCountDownShowing = false;
        activity.animateToThumbnail(activity.hollowCardView, bitmap, "showA4GuideNotice");
    }
}
