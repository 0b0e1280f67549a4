package app.settings;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value settings: App opens the MMKV store at start and sets instance.
 * delegate and mmkv are that MMKV, which callers also read directly.
 */
public final class PreferenceStore {
    public static PreferenceStore instance;

    public final Object delegate;
    public final Object mmkv;
    /** Which kind of store App made; App passes 18 for the app's settings. */
    public final int kind;

    public PreferenceStore(MMKV store, int kind) {
        this.delegate = store;
        this.mmkv = store;
        this.kind = kind;
    }

    private MMKV kv() {
        return (MMKV) delegate;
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

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public void remove(String key) {
        kv().removeValueForKey(key);
    }
}
