package app.storage;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

public class KeyValueStore {

    /**
     * Must be assigned before use, because nothing in this class sets it.
     */
    public static KeyValueStore instance;

    public final MMKV store;

    public KeyValueStore(MMKV store) {
        this.store = store;
    }

    public boolean getBoolean(String key, @Nullable boolean defValue) {
        return store.decodeBool(key, defValue);
    }

    public Long getLong(String key, @Nullable Long defValue) {
        return store.decodeLong(key, defValue);
    }
}
