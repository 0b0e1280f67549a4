/*
 * Places the camera preview into the card view's slots and captures the composed view as one
 * bitmap. Single-sided capture uses the center slot and shows the image after 200 ms. Double-sided
 * capture uses the parity of cardPageCount: the front goes in the top slot, and the back in the
 * bottom slot. After the back, the composite goes to A4NoticeRunnable after 400 ms and the count
 * resets. This class never increments the count, so the caller must update it before this runs.
 */
package app.scan.handlers;

import android.graphics.Bitmap;
import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class A4ImageRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public A4ImageRunnable(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // On this path the capture is posted on the card view's own queue, and ShowImageTask
        // receives it 200 ms later.
        if (!activity.isDoubleSide) {
            activity.hollowCardView.setCenterBitmap(activity.previewOriginalBitmap);
            Bitmap bitmap = activity.captureHollowCardBitmap(activity.hollowCardView);
            activity.recordBitmapRef(bitmap);
            activity.hollowCardView.postDelayed(new ShowImageTask(activity, bitmap), 200);
        } else {
            if (activity.isDoubleSide) {
                // An even count means both sides are in. The back fills the bottom slot, and the
                // front and back are captured together in one bitmap.
                if (activity.cardPageCount % 2 == 0) {
                    activity.hollowCardView.setBottomBitmap(activity.previewOriginalBitmap);
                    Bitmap bitmap = activity.captureHollowCardBitmap(activity.hollowCardView);
                    activity.recordBitmapRef(bitmap);
                    activity.hollowCardView.postDelayed(new A4NoticeRunnable(activity, bitmap), 400);
                    // Setting the count back to zero makes the next card start with its front. The
                    // back control is hidden and scan entry is shown again.
                    activity.cardPageCount = 0;
                    activity.setBottomBackVisibility(View.INVISIBLE, "showA4Image");
                    activity.setScanEntryVisibility(View.VISIBLE);
                } else {
                    // Odd count: only the front is in, in the top slot. Clicks are re-enabled and
                    // back is shown to await the second side.
                    activity.setDisableAllClick(false);
                    activity.hollowCardView.setTopBitmap(activity.previewOriginalBitmap);
                    activity.setBottomBackVisibility(View.VISIBLE, "showA4Image");
                    activity.setScanEntryVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
