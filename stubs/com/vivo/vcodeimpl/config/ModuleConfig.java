// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config): a module's configuration as the server sends
// it: whether it is enabled, its events (with exposure pages) and its upload rules.
package com.vivo.vcodeimpl.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleConfig {
    public boolean enabled;
    public final Map<String, EventConfig> eventConfigs = new HashMap<>();
    public final UploadConfig uploadConfig = new UploadConfig();

    public boolean isEnabled() {
        return enabled;
    }

    public EventConfig getEventConfig(String eventId) {
        return eventConfigs.get(eventId);
    }

    public UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    public static class EventConfig {
        public boolean enabled;
        public int regularReportHours;
        public String autoFlag;
        public final List<PageConfig> pageConfigs = new ArrayList<>();

        public boolean isEnabled() {
            return enabled;
        }

        public int getRegularReportHours() {
            return regularReportHours;
        }

        public String getAutoFlag() {
            return autoFlag;
        }

        public List<PageConfig> getPageConfigs() {
            return pageConfigs;
        }
    }

    public static class PageConfig {
        public String pageName;
        public String exposureType;

        public String getPageName() {
            return pageName;
        }

        public String getExposureType() {
            return exposureType;
        }
    }

    public static class UploadConfig {
        public int triggerSize = 50;
        public int maxRetries = 3;

        public int getTriggerSize() {
            return triggerSize;
        }

        public int getMaxRetries() {
            return maxRetries;
        }
    }
}
