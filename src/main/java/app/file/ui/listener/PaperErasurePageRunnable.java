/*
 * Updates the paper erasure page counter to show current/total, e.g. page 3 of 10 shows "3/10".
 */
package app.file.ui.listener;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import java.util.Arrays;
import java.util.Locale;

public final class PaperErasurePageRunnable implements Runnable {
    public final PaperErasureActivity activity;
    public final int currentPage;
    public final int totalPages;

    public PaperErasurePageRunnable(PaperErasureActivity activity, int currentPage, int totalPages) {
        super();
        this.activity = activity;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    @Override
    public final void run() {
        PaperErasureActivity outer = this.activity;
        int curr = this.currentPage;
        int total = this.totalPages;
        TextView indexText;
        // Skips the update when the activity has no index text view.
        if ((indexText = outer.indexText) != null) {
            // Locale.US keeps the digits ASCII whatever the device locale; copyOf only hands the
            // two numbers to format as varargs.
            indexText.setText(String.format(Locale.US, "%d/%d", Arrays.copyOf(new Object[]{curr, total}, 2)));
        }

    }

}
