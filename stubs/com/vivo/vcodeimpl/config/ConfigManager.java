// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config): module and event configurations from
// ModuleConfigStore. No configuration server here, so a module has one only if the app saved it.
package com.vivo.vcodeimpl.config;

import com.vivo.vcodeimpl.config.store.ModuleConfigStore;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** No upload server is configured here. */
    public static String getFileUploadUrl() {
        return "";
    }

    public ModuleConfig getModuleConfig(String moduleId) {
        return ModuleConfigStore.getModuleConfig(moduleId);
    }

    public ModuleConfig.EventConfig getEventConfig(String moduleId, String eventId) {
        ModuleConfig config = getModuleConfig(moduleId);
        return config == null ? null : config.getEventConfig(eventId);
    }

    public boolean hasEnoughSpace() {
        return true;
    }
}
