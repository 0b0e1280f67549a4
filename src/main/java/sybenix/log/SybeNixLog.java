/*
 * Static logging helper. enabled is worked out once when the class loads, from the build type and
 * two system properties. error always writes to the Android error log, and traceSection emits a
 * trace section only when enabled.
 */
package sybenix.log;

import app.card.AppUtils2;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

public abstract class SybeNixLog {
    public static boolean enabled;

    static {
        boolean sybeNixDebug = AppUtils2.getSystemProperty("persist.debug.sybenix", "false").equals("true");
        boolean debugBuild = Build.TYPE.equals("eng") || Build.TYPE.equals("branddebug");
        // Stays false if reading the log-control property throws; the exception is then logged
        // through error.
        enabled = false;
        try {
            boolean logControl = AppUtils2.getSystemProperty("persist.sys.log.ctrl", "no").equals("yes");
            boolean enable = true;
            // Enabled on eng or branddebug builds; otherwise persist.sys.log.ctrl must be "yes"
            // and persist.debug.sybenix must be "true".
            if (!debugBuild && (!logControl || !sybeNixDebug)) {
                enable = false;
            }
            enabled = enable;
        } catch (Exception e) {
            error("", e.getMessage());
        }
    }

    public static void error(String tag, String message) {
        Log.e("SybeNix-".concat(tag), message);
    }

    public static void traceSection(String message) {
        if (enabled) {
            // Begins and at once ends the section, leaving a zero-length marker named by the
            // message.
            Trace.beginSection("SybeNix-NestedScrollLayout_" + message);
            Trace.endSection();
        }
    }
}
