/*
 * Runnable that carries one bitmap and, when run, flies it into the card frame under the label
 * "showA4Image single".
 */
package app.scan.handlers;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class ShowImageTask implements Runnable {
    public final ScannerActivity activity;
    public final Bitmap bitmap;

    public ShowImageTask(ScannerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        activity.startFlightAnimation(activity.hollowCardView, bitmap, "showA4Image single");
    }
}
