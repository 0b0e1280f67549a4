package fallback;

import android.util.Log;

/**
 * Where SecurityCheckTask sends a task type it does not know: there is nothing to run, so it is
 * only logged.
 */
public final class FallbackUtils {
    private FallbackUtils() {
    }

    public static void handleFallback() {
        Log.w("SecurityCheckTask", "unknown task type, nothing to run");
    }
}
