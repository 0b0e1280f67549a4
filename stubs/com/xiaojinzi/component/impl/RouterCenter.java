// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the route table. register(host) takes in the routes of the
// tree's generated XxxRouterGenerated class for that host (if any) and of the @RouterAnno classes of that module.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.application.ModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouterCenter {
    private static final RouterCenter INSTANCE = new RouterCenter();

    /** "host/path" -> target activity. */
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<String, List<String>> keysOfHost = new HashMap<>();

    private RouterCenter() {
    }

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (keysOfHost.containsKey(host)) {
            return;
        }
        List<String> keys = new ArrayList<>();
        keysOfHost.put(host, keys);
        Object generated = ClassCache.newGenerated("com.xiaojinzi.component.impl." + ClassCache.hostClassPrefix(host) + "RouterGenerated");
        if (generated instanceof ModuleRouterImpl) {
            ModuleRouterImpl table = (ModuleRouterImpl) generated;
            table.initMap();
            for (Map.Entry<String, RouterBean> entry : table.routerBeanMap.entrySet()) {
                String key = entry.getKey();
                int scheme = key.indexOf("://");
                put(keys, scheme >= 0 ? key.substring(scheme + 3) : key, entry.getValue().getTargetClass());
            }
        }
        for (Class<?> cls : ClassCache.annotatedWith(RouterAnno.class)) {
            if (host.equals(ClassCache.moduleHost(cls, ModuleManager.getInstance().getHosts()))) {
                RouterAnno anno = cls.getAnnotation(RouterAnno.class);
                put(keys, (anno.host().isEmpty() ? host : anno.host()) + "/" + anno.path(), cls);
            }
        }
    }

    public synchronized void clear() {
        routes.clear();
        keysOfHost.clear();
    }

    private void put(List<String> keys, String key, Class<?> target) {
        routes.put(key, target);
        keys.add(key);
    }

    public synchronized void unregister(String host) {
        List<String> keys = keysOfHost.remove(host);
        if (keys != null) {
            for (String key : keys) {
                routes.remove(key);
            }
        }
    }

    /** The activity registered for host/path, or null. */
    public synchronized Class<?> getTarget(String host, String path) {
        return routes.get(host + "/" + path);
    }
}
