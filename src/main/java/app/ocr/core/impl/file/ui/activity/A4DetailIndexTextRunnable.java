package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * Writes "position/total" into the index text, position counted from 1 (files of one page in crop
 * mode).
 */
public final class A4DetailIndexTextRunnable implements Runnable {
    public final A4DetailActivity activity;
    public final int position;
    public final int total;

    public A4DetailIndexTextRunnable(A4DetailActivity activity, int position, int total) {
        this.activity = activity;
        this.position = position;
        this.total = total;
    }

    @Override
    public void run() {
        activity.mTvIndex.setText((position + 1) + "/" + total);
    }
}
