/*
 * Persists the V5 core settings in a private SharedPreferences file named v5_config: the server
 * switch, the host app id, the time of the last successful config query and the last recorded core
 * hash. While prefs is null, every getter returns its default and every setter does nothing.
 * Writes use apply, so they are queued asynchronously rather than committed before the call
 * returns.
 */
package webv5.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore {

    public SharedPreferences prefs;

    public ConfigStore(Context appContext) {
        prefs = appContext.getSharedPreferences("v5_config", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false, so the core counts as switched off until a server response has been
     * cached.
     */
    public boolean isV5ServerSwitchEnable() {
        if (prefs != null) {
            return prefs.getBoolean("v5_core_switch", false);
        }

        return false;
    }

    public void cacheHostAppId(int appId) {
        if (prefs != null) {
            prefs.edit().putInt("v5_host_app_id", appId).apply();
        }
    }

    public void cacheV5ServerSwitchStatus(boolean enabled) {
        if (prefs != null) {
            prefs.edit().putBoolean("v5_core_switch", enabled).apply();
        }
    }

    public long getLastQueryTime(long defVal) {
        if (prefs != null) {
            return prefs.getLong("last_update", defVal);
        }

        return defVal;
    }

    public void updateLastQueryTime(long timestamp) {
        if (prefs != null) {
            prefs.edit().putLong("last_update", timestamp).apply();
        }
    }

    public String getLastVersion(String defVal) {
        if (prefs != null) {
            return prefs.getString("last_ver", defVal);
        }

        return defVal;
    }

    public void cacheLatestHashVersion(String hashVal) {
        if (prefs != null) {
            prefs.edit().putString("last_ver", hashVal).apply();
        }
    }
}
