/*
 * Writes the stored current and total into the activity's page index text as "current/total"; 3
 * and 10 give "3/10".
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import java.util.Locale;

/**
 * Shows the page position of ColorAdjustActivity as "current/total".
 */
public final class ProgressTextUpdater implements Runnable {
    public final ColorAdjustActivity activity;
    public final int current;
    public final int total;

    public ProgressTextUpdater(ColorAdjustActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        ColorAdjustActivity activity = this.activity;
        int current = this.current;
        int total = this.total;
        // Locale.US keeps ASCII digits for %d whatever the device locale.
        activity.pageIndexText.setText(String.format(Locale.US, "%d/%d", Integer.valueOf(current), Integer.valueOf(total)));
    }
}
