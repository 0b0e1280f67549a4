package logging;

/**
 * The log tag the modules read: every tag Logger writes under starts with it.
 */
public final class LogConfig {
    public static final String TAG = "Bigbang_V_";
    public static final String tag = TAG;

    private LogConfig() {
    }
}
