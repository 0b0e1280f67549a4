// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config): whether a module or event may report; only one
// whose configuration enables it.
package com.vivo.vcodeimpl.config;

import android.content.Context;

public final class ConfigChecker {
    private ConfigChecker() {
    }

    public static boolean isModuleEnabled(ModuleConfig config) {
        return config != null && config.isEnabled();
    }

    public static boolean isEventAllowed(Context context, String moduleId, String eventId) {
        ModuleConfig.EventConfig config = ConfigManager.getInstance().getEventConfig(moduleId, eventId);
        return config != null && config.isEnabled();
    }
}
