package com.dorrador.bigbang.ocr;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: MMKV keeps its values in a native library built for Android devices, which the JVM cannot load.
 * This shadow skips loading it and keeps each store's values in memory, one map a store id. Registered for every
 * test in robolectric.properties, since every test's application is App, which opens its store in onCreate.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    /** Each test's App starts with empty stores, as on a fresh install. */
    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        HANDLES.clear();
        STORES.clear();
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return HANDLES.computeIfAbsent(mmapID, id -> {
            long handle = HANDLES.size() + 1L;
            STORES.put(handle, new HashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0L);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private static Map<String, Object> store(long handle) {
        return STORES.get(handle);
    }

    private static boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        return value != null ? (T) value : defaultValue;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, new HashSet<>(Arrays.asList(value)).toArray(new String[0]));
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        return get(handle, key, null);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, null);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        return store(handle).keySet().toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }
}
