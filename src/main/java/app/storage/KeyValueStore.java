
package app.storage;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import app.settings.PreferenceStore;

/**
 * The app's key-value settings: the MMKV store App opened for PreferenceStore. store, db and
 * defaultStore are that MMKV; instance and INSTANCE are the one KeyValueStore, whose mmkv,
 * preferences, preferenceStore, prefs and storage are the same MMKV.
 */
public class KeyValueStore {

    public static final MMKV store = (MMKV) PreferenceStore.instance.delegate;
    public static final MMKV db = store;
    public static final MMKV defaultStore = store;

    public static final KeyValueStore instance = new KeyValueStore(store);
    public static final KeyValueStore INSTANCE = instance;

    public final MMKV mmkv;
    public final MMKV preferences;
    public final MMKV preferenceStore;
    public final MMKV prefs;
    public final MMKV storage;

    public KeyValueStore(MMKV store) {
        this.mmkv = store;
        this.preferences = store;
        this.preferenceStore = store;
        this.prefs = store;
        this.storage = store;
    }

    public static KeyValueStore getInstance() {
        return instance;
    }

    public MMKV getStore() {
        return store;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store.decodeBool(key, defValue);
    }

    /** For Kotlin callers that reach the store through instance. */
    public boolean getBoolean(String key, @Nullable Boolean defValue) {
        return store.decodeBool(key, defValue != null && defValue);
    }

    public static long getLong(String key, long defValue) {
        return store.decodeLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return store.decodeInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return store.decodeString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        store.encode(key, value);
    }

    /** For Kotlin callers that reach the store through instance. */
    public void putBoolean(String key, @Nullable Boolean value) {
        store.encode(key, value != null && value);
    }

    public static void putInt(String key, int value) {
        store.encode(key, value);
    }

    public static void putLong(String key, long value) {
        store.encode(key, value);
    }

    public static void putString(String key, String value) {
        store.encode(key, value);
    }

    /** The cache settings live in the same store. */
    public static final class CacheConfig {
        public static final MMKV PreferenceStore = store;

        public static String getString(String key, String defValue) {
            return store.decodeString(key, defValue);
        }
    }
}
