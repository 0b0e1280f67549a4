// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config): event configurations by module, as ConfigManager.
package com.vivo.vcodeimpl.config;

public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public ModuleConfig.EventConfig getEventConfig(String moduleId, String eventId) {
        return ConfigManager.getInstance().getEventConfig(moduleId, eventId);
    }
}
