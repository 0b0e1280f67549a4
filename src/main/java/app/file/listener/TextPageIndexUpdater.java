/*
 * Runnable that writes the page counter into the fragment's index TextView, showing the zero-based
 * index as one-based over the total, padded with a space on each side.
 */
package app.file.listener;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import java.util.Locale;

public final class TextPageIndexUpdater implements Runnable {

    public final TextSlideRecognitionResultFragment fragment;
    public final int index;
    public final int count;

    public TextPageIndexUpdater(TextSlideRecognitionResultFragment fragment, int index, int count) {
        this.fragment = fragment;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run() {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        int idx = this.index;
        int total = this.count;
        TextView tvIndexTv = fragment.tvIndexTv;
        // When the fragment has no index view, nothing is written.
        if (tvIndexTv != null) {
            // Locale.US keeps the digits ASCII whatever the device locale; e.g. index 2 and count
            // 5 give " 3/5 ".
            tvIndexTv.setText(String.format(Locale.US, " %d/%d ", Integer.valueOf(idx + 1), Integer.valueOf(total)));
        }
    }
}
