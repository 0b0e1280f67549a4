// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the router entry point App initialises.
package com.xiaojinzi.component;

import android.app.Application;

public class Component {
    private static Config config;
    private static boolean debug;

    private Component() {
    }

    public static void init(boolean isDebug, Config config) {
        Component.debug = isDebug;
        Component.config = config;
    }

    public static Config getConfig() {
        if (config == null) {
            throw new IllegalStateException("Component.init has not been called");
        }
        return config;
    }

    public static Application getApplication() {
        return getConfig().getApplication();
    }

    public static boolean isDebug() {
        return debug;
    }
}
