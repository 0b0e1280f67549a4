package applog;

import app.log3.LogPrinter;
import logconfig.LogConfiguration;

/**
 * The logger App installs in LogManager: its configuration and the printer its lines go to.
 */
public final class AppLogger {
    public final int level;
    public LogConfiguration config;
    public LogPrinter printer;

    public AppLogger(int level) {
        this.level = level;
    }

    public void print(String content) {
        if (printer != null) {
            printer.print(content);
        }
    }
}
