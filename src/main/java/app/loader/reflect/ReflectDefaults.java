/*
 * Supplies fallback return values for calls that can't reach a real method: -1 for numeric types,
 * false for booleans, an empty string for String, and for interfaces a cached proxy whose handler
 * has no target.
 */
package app.loader.reflect;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

import app.loader.proxy.MirrorInvocationHandler;

public class ReflectDefaults {
    public static ConcurrentHashMap<Class, Object> DEFAULTS;

    static {
        DEFAULTS = new ConcurrentHashMap<>();
        DEFAULTS.put(int.class, -1);
        DEFAULTS.put(Integer.class, -1);
        DEFAULTS.put(float.class, -1f);
        DEFAULTS.put(Float.class, -1f);
        DEFAULTS.put(long.class, -1L);
        DEFAULTS.put(Long.class, -1L);
        DEFAULTS.put(double.class, -1D);
        DEFAULTS.put(Double.class, -1D);
        DEFAULTS.put(boolean.class, false);
        DEFAULTS.put(Boolean.class, false);
        DEFAULTS.put(String.class, "");
    }

    public static <T> T defaultValue(Class<T> type) {
        if (type == null) {
            return null;
        }
        T value = (T) DEFAULTS.get(type);
        if (value != null) {
            return value;
        }
        // Interface proxies are made once per type and stored in DEFAULTS; since their handler has
        // no target, every call on them again returns a default.
        if (type.isInterface()) {
            value = (T) Proxy.newProxyInstance(ReflectDefaults.class.getClassLoader(), new Class[]{type}, new MirrorInvocationHandler());
            if (value != null) {
                DEFAULTS.put(type, value);
            }
        }
        // Types that are neither in the table nor interfaces, including void, give null.
        return value;
    }
}
