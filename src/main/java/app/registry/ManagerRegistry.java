/*
 * Static holder for one shared Settings2 and a lazily created map of RegistryEntry objects keyed
 * by string.
 */
package app.registry;

import app.registry.settings.Settings2;

import java.util.HashMap;
import java.util.Map;

public class ManagerRegistry {

    public static Settings2 settings;

    public static Map<String, RegistryEntry> managers;
    public static final Object lock = new HashMap<>();

    public static Settings2 getSettings() {

        if (settings == null) {
            settings = new Settings2();
        }
        return settings;
    }

    public static Map<String, RegistryEntry> getManagers() {

        // The null test is repeated inside the lock so that a caller who waited does not replace a
        // map another thread has just created.
        if (ManagerRegistry.managers == null) {
            synchronized (lock) {

                if (ManagerRegistry.managers == null) {
                    ManagerRegistry.managers = new HashMap<>();
                }
            }
        }
        return ManagerRegistry.managers;
    }
}
