package platform;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform the logger runs on (Android): its built-in object formatters and its warnings.
 */
public class Platform {
    public static final Platform current = new Platform();

    /** Android adds no object formatters of its own. */
    public Map getObjectFormatters() {
        return new HashMap<>();
    }

    public void onReinitialize() {
        Log.w("LogManager", "the logger is already initialized, it is set up again");
    }
}
