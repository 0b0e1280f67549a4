package throwable;

import android.util.Log;

/**
 * Formats a throwable as its stack trace text.
 */
public final class ThrowableFormatter {
    public String format(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
