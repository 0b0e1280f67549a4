// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the router entry point App initialises.
package com.xiaojinzi.component;

import android.app.Application;

import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

public class Component {
    private static Config config;
    private static boolean debug;

    private Component() {
    }

    /**
     * A second init in one process (each Robolectric test starts App anew) forgets what the first start
     * registered, so modules, routes, services and fragments are set up for the new Application.
     */
    public static void init(boolean isDebug, Config config) {
        if (Component.config != null) {
            ModuleManager.getInstance().clear();
            RouterCenter.getInstance().clear();
            ServiceCenter.getInstance().clear();
            FragmentCenter.getInstance().clear();
        }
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
