package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * Writes "current/total" pages into the index text, current counted from 1.
 */
public final class A4DetailPageIndexRunnable implements Runnable {
    public final A4DetailActivity activity;

    public A4DetailPageIndexRunnable(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mTvIndex.setText((activity.currentIndex + 1) + "/" + activity.scanFileGroup.size2());
    }
}
