package logging;

import applog.AppLogger;

/**
 * Holds the logger App sets up at start; file logging is ready once initialized is true.
 */
public final class LogManager {
    public static volatile boolean initialized;
    public static volatile AppLogger logger;

    private LogManager() {
    }
}
