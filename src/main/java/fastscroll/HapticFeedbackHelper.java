package fastscroll;

import android.content.Context;
import android.os.Vibrator;

/**
 * The fast scroller's haptic side: the context it runs in, the system vibrator it ticks when the
 * thumb starts moving, and whether haptic feedback is on for it (on unless turned off).
 */
public class HapticFeedbackHelper {
    public final Context context;
    public final Vibrator vibrator;
    public boolean hapticEnabled = true;

    public HapticFeedbackHelper(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
