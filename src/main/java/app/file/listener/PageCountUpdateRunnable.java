/*
 * Writes "current/total" into the fragment's index text; for example, index 3 with five scan files
 * gives "3/5". The total comes from size2() when the runnable executes, and Locale.US keeps the
 * digit format fixed.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileReviewFragment;

import java.util.Locale;

public final class PageCountUpdateRunnable implements Runnable {
    public final ScanFileReviewFragment f;
    public final int updatedIndex;
    public PageCountUpdateRunnable(ScanFileReviewFragment scanFileReviewFragment, int i) {
        this.f = scanFileReviewFragment;
        this.updatedIndex = i;
    }
    @Override
    public final void run() {
        this.f.indexText.setText(String.format(Locale.US, "%d/%d", this.updatedIndex,this.f.scanFiles.size2()));
    }
}
