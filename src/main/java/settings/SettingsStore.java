package settings;

import com.tencent.mmkv.MMKV;

import app.settings.PreferenceStore;

/**
 * The app's settings: the MMKV store App opened for PreferenceStore. instance, sInstance, INSTANCE
 * and store are the one object; mmkv, storage and target are its MMKV, which callers read directly.
 */
public final class SettingsStore {
    public static final SettingsStore instance = new SettingsStore();
    public static final SettingsStore sInstance = instance;
    public static final SettingsStore INSTANCE = instance;
    public static final SettingsStore store = instance;

    public final Object mmkv;
    public final Object storage;
    public final Object target;

    private SettingsStore() {
        MMKV kv = (MMKV) PreferenceStore.instance.delegate;
        mmkv = kv;
        storage = kv;
        target = kv;
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    private MMKV kv() {
        return (MMKV) mmkv;
    }

    public void putString(String key, String value) {
        kv().encode(key, value);
    }

    public void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    public void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }
}
