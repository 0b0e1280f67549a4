// Stand-in for the xiaojinzi Component router library (component-impl, not served here): services looked up by interface.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.support.Callable;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    private static final Map<Class<?>, Callable<?>> SERVICES = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> void register(Class<T> tClass, Callable<? extends T> callable) {
        SERVICES.put(tClass, callable);
    }

    static synchronized boolean registerIfAbsent(Class<?> tClass, Callable<?> callable) {
        if (SERVICES.containsKey(tClass)) {
            return false;
        }
        SERVICES.put(tClass, callable);
        return true;
    }

    static synchronized void clear() {
        SERVICES.clear();
    }

    public static synchronized void unregister(Class<?> tClass) {
        SERVICES.remove(tClass);
    }

    /** The service registered for the interface, or null. */
    public static <T> T get(Class<T> tClass) {
        Callable<?> callable;
        synchronized (ServiceManager.class) {
            callable = SERVICES.get(tClass);
        }
        return callable == null ? null : tClass.cast(callable.get());
    }
}
