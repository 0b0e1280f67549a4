/*
 * Keeps a static PhotoPickerHelper slot and a lazily created shared HashMap; getCache uses
 * double-checked locking on the volatile field, so concurrent first callers get the same map.
 */
package util.cache;

import java.util.HashMap;

import photopicker.PhotoPickerHelper;

/** @noinspection rawtypes*/
public abstract class SharedCache {
    public static PhotoPickerHelper sharedRef;
    public static volatile HashMap cache;
    public static final HashMap lock = new HashMap();

    public static HashMap getCache() {
        if (cache == null) {
            synchronized (lock) {
                if (cache == null) {
                    cache = new HashMap();
                }
            }
        }
        return cache;
    }

}
