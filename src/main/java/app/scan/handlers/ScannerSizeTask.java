/*
 * Runnable that passes the stored x and y to the activity's sizeListener.onSizeChanged;
 * sizeListener must be set by the time it runs.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class ScannerSizeTask implements Runnable {
    public final ScannerActivity activity;
    public final int x;
    public final int y;

    public ScannerSizeTask(ScannerActivity activity, int x, int y) {
        this.activity = activity;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        activity.sizeListener.onSizeChanged(x, y);
    }
}
