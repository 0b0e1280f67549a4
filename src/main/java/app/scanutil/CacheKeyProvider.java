package app.scanutil;

import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

/**
 * The Glide signature key for scan images: the "glide_cache_key" time BitmapUtil stores after each
 * save, as a string, so a saved image is loaded afresh. With no stored time the current time is
 * used.
 */
public final class CacheKeyProvider {
    private CacheKeyProvider() {
    }

    public static String getKey(MultiTargetHandler store) {
        return String.valueOf(((MMKV) store.target).decodeLong("glide_cache_key", System.currentTimeMillis()));
    }

    public static String getCacheKey(MultiTargetHandler store) {
        return getKey(store);
    }

    public static String cacheKey(MultiTargetHandler store) {
        return getKey(store);
    }

    public static String getCurrentKey() {
        return getKey(MultiTargetHandler.sInstance);
    }
}
