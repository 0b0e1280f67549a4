/*
 * Runnable that writes an elapsed duration into the activity's extra-time text view through the
 * extra_time string format.
 */
package app.cynodex.callback;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.CynoDexActivity;

public final class CynoDexTimerTask implements Runnable {
    public final CynoDexActivity activity;
    public final long elapsedMillis;

    public CynoDexTimerTask(CynoDexActivity cynoDexActivity, long elapsedMillis) {
        this.activity = cynoDexActivity;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        CynoDexActivity activity = this.activity;
        long millis = this.elapsedMillis;
        TextView extraTimeView = activity.extraTimeView;
        // Nothing happens while the view is null. Division truncates, so 5,400,000 ms (90 minutes)
        // shows as 1 and 59,999 ms as 59.
        if (extraTimeView != null) {
            // Shows the duration as a whole count of its largest unit (seconds, minutes, hours or days)
            extraTimeView.setText(activity.getString(R.string.extra_time,
                    millis < 1000L ? "0"
                    : millis < 60000L ? String.valueOf(millis / 1000)
                    : millis < 3600000L ? String.valueOf(millis / 60000)
                    : millis < 86400000L ? String.valueOf(millis / 3600000) : String.valueOf(millis / 86400000)));
        }
    }
}
