// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.util): a null-safe ArrayMap lookup.
package com.vivo.vcodeimpl.util;

import android.util.ArrayMap;

public final class ArrayMapUtils {
    private ArrayMapUtils() {
    }

    public static <K, V> V get(ArrayMap<K, V> map, K key) {
        return map == null ? null : map.get(key);
    }
}
