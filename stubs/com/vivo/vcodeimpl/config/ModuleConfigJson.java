// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config): a ModuleConfig to and from JSON (enabled flag,
// events with enabled, regular report hours, auto flag and pages, upload rules).
package com.vivo.vcodeimpl.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class ModuleConfigJson {
    private ModuleConfigJson() {
    }

    public static JSONObject toJson(ModuleConfig config) {
        JSONObject json = new JSONObject();
        if (config == null) {
            return json;
        }
        try {
            json.put("enabled", config.enabled);
            JSONObject events = new JSONObject();
            for (Map.Entry<String, ModuleConfig.EventConfig> entry : config.eventConfigs.entrySet()) {
                ModuleConfig.EventConfig event = entry.getValue();
                JSONObject e = new JSONObject();
                e.put("enabled", event.enabled);
                e.put("regularReportHours", event.regularReportHours);
                e.put("autoFlag", event.autoFlag);
                JSONArray pages = new JSONArray();
                for (ModuleConfig.PageConfig page : event.pageConfigs) {
                    pages.put(new JSONObject().put("pageName", page.pageName).put("exposureType", page.exposureType));
                }
                e.put("pages", pages);
                events.put(entry.getKey(), e);
            }
            json.put("events", events);
            json.put("triggerSize", config.uploadConfig.triggerSize);
            json.put("maxRetries", config.uploadConfig.maxRetries);
        } catch (JSONException e) {
            // Only non-finite numbers make put throw; none are stored.
        }
        return json;
    }

    public static ModuleConfig fromJson(JSONObject json, boolean fromLocal) {
        ModuleConfig config = new ModuleConfig();
        config.enabled = json.optBoolean("enabled");
        JSONObject events = json.optJSONObject("events");
        if (events != null) {
            java.util.Iterator<String> keys = events.keys();
            while (keys.hasNext()) {
                String eventId = keys.next();
                JSONObject e = events.optJSONObject(eventId);
                if (e == null) {
                    continue;
                }
                ModuleConfig.EventConfig event = new ModuleConfig.EventConfig();
                event.enabled = e.optBoolean("enabled");
                event.regularReportHours = e.optInt("regularReportHours");
                event.autoFlag = e.optString("autoFlag", null);
                JSONArray pages = e.optJSONArray("pages");
                if (pages != null) {
                    for (int i = 0; i < pages.length(); i++) {
                        JSONObject p = pages.optJSONObject(i);
                        if (p != null) {
                            ModuleConfig.PageConfig page = new ModuleConfig.PageConfig();
                            page.pageName = p.optString("pageName", null);
                            page.exposureType = p.optString("exposureType", null);
                            event.pageConfigs.add(page);
                        }
                    }
                }
                config.eventConfigs.put(eventId, event);
            }
        }
        config.uploadConfig.triggerSize = json.optInt("triggerSize", config.uploadConfig.triggerSize);
        config.uploadConfig.maxRetries = json.optInt("maxRetries", config.uploadConfig.maxRetries);
        return config;
    }
}
