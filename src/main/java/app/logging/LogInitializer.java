/*
 * Holds one process-wide log initializer, chosen once when the class loads: the Android subclass
 * if android.os.Build resolves, otherwise this base class with a console warning and an empty
 * serializer map.
 */
package app.logging;

import java.util.Collections;
import java.util.Map;

public class LogInitializer {
    /** Singleton instance */
    public static final LogInitializer instance;

    static {
        LogInitializer instance1;
        try {
            // A ClassNotFoundException here means no Android runtime, so the plain base class is
            // used.
            Class.forName("android.os.Build");
            instance1 = new ConfiguredLogInitializer();
        } catch (ClassNotFoundException e) {
            instance1 = new LogInitializer();
        }
        instance = instance1;
    }

    public void warnAlreadyInitialized() {
        System.out.println(
                "XLog is already initialized, do not initialize again");
    }

    public Map getSerializers() {
        return Collections.emptyMap();
    }
}
