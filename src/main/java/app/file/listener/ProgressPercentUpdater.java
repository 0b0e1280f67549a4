/*
 * Converts a progress and total pair into a whole percentage capped at 100 and writes it, with a
 * percent sign, to the fragment's classics header.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class ProgressPercentUpdater implements Runnable {
    public final FolderCloudCallback holder;
    public final int progress;
    public final int total;

    public ProgressPercentUpdater(FolderCloudCallback h, int p, int t) {
        this.holder = h;
        this.progress = p;
        this.total = t;
    }

    @Override
    public final void run() {
        FolderClassifyFragment fm = this.holder.fragment;
        // Float division is truncated toward zero, so 3 of 8 gives 37; with total 0, positive
        // progress becomes infinity, casts to Integer.MAX_VALUE and is clamped to 100, while zero
        // progress gives NaN, which casts to 0.
        int percent = (int) (((float) this.progress * 1.0f / ((float) this.total)) * 100.0f);
        if (percent > 100) {
            percent = 100;
        }
        FolderClassifyFragment.getClassicsHeader(fm).setProgress(percent + "%");
    }
}
