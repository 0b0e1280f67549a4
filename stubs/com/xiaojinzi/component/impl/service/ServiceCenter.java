// Stand-in for the xiaojinzi Component router library (component-impl, not served here): service registration per module host: the tree's
// generated XxxServiceGenerated class for the host (if any), then the @ServiceAnno classes of that module for
// interfaces nothing registered yet.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.ServiceAnno;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.support.Callable;
import com.xiaojinzi.component.support.SingletonCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceCenter {
    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private final Map<String, MuduleServiceImpl> generatedOfHost = new HashMap<>();
    private final Map<String, List<Class<?>>> annotatedOfHost = new HashMap<>();

    private ServiceCenter() {
    }

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (annotatedOfHost.containsKey(host)) {
            return;
        }
        List<Class<?>> keys = new ArrayList<>();
        annotatedOfHost.put(host, keys);
        Object generated = ClassCache.newGenerated("com.xiaojinzi.component.impl.service." + ClassCache.hostClassPrefix(host) + "ServiceGenerated");
        if (generated instanceof MuduleServiceImpl) {
            generatedOfHost.put(host, (MuduleServiceImpl) generated);
            ((MuduleServiceImpl) generated).onCreate(Component.getApplication());
        }
        for (final Class<?> cls : ClassCache.annotatedWith(ServiceAnno.class)) {
            if (!host.equals(ClassCache.moduleHost(cls, ModuleManager.getInstance().getHosts()))) {
                continue;
            }
            ServiceAnno anno = cls.getAnnotation(ServiceAnno.class);
            Callable<?> callable = anno.singleTon()
                    ? new SingletonCallable<Object>() {
                        @Override
                        public Object getRaw() {
                            return newInstance(cls);
                        }
                    }
                    : new Callable<Object>() {
                        @Override
                        public Object get() {
                            return newInstance(cls);
                        }
                    };
            for (Class<?> service : anno.value()) {
                if (ServiceManager.registerIfAbsent(service, callable)) {
                    keys.add(service);
                }
            }
        }
    }

    public synchronized void clear() {
        generatedOfHost.clear();
        annotatedOfHost.clear();
        ServiceManager.clear();
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create service " + cls.getName(), e);
        }
    }

    public synchronized void unregister(String host) {
        MuduleServiceImpl generated = generatedOfHost.remove(host);
        if (generated != null) {
            generated.onDestroy();
        }
        List<Class<?>> keys = annotatedOfHost.remove(host);
        if (keys != null) {
            for (Class<?> key : keys) {
                ServiceManager.unregister(key);
            }
        }
    }
}
