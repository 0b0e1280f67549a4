// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config.store): module configurations and their update
// times, kept in memory.
package com.vivo.vcodeimpl.config.store;

import com.vivo.vcodeimpl.config.ModuleConfig;

import java.util.HashMap;
import java.util.Map;

public final class ModuleConfigStore {
    private static final Map<String, ModuleConfig> configs = new HashMap<>();
    private static final Map<String, Long> updateTimes = new HashMap<>();

    private ModuleConfigStore() {
    }

    public static synchronized ModuleConfig getModuleConfig(String moduleId) {
        return configs.get(moduleId);
    }

    public static synchronized void saveModuleConfig(String moduleId, ModuleConfig config) {
        configs.put(moduleId, config);
    }

    public static synchronized long getUpdateTime(String moduleId) {
        Long time = updateTimes.get(moduleId);
        return time == null ? 0L : time;
    }

    public static synchronized void recordUpdateTime(String moduleId) {
        updateTimes.put(moduleId, System.currentTimeMillis());
    }
}
