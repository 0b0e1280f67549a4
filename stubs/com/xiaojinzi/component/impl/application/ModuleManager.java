// Stand-in for the xiaojinzi Component router library (component-impl, not served here): module loading. registerArr loads each host's
// generated module class from the tree by name (XxxModuleApplicationGenerated, else ...GeneratedDefault, else
// XxxModuleAppGenerated), runs its module applications, and registers the host's routes, services and fragments
// (a host with no module class, such as "app", only its services).
package com.xiaojinzi.component.impl.application;

import android.util.Log;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private static final String[] SUFFIXES = {"ModuleApplicationGenerated", "ModuleApplicationGeneratedDefault", "ModuleAppGenerated"};

    private final List<String> hosts = new ArrayList<>();
    private final Map<String, ModuleApplicationImpl> modules = new LinkedHashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        hosts.clear();
        modules.clear();
    }

    /** Every host named to registerArr so far. */
    public synchronized List<String> getHosts() {
        return new ArrayList<>(hosts);
    }

    public void registerArr(String... hosts) {
        synchronized (this) {
            for (String host : hosts) {
                if (!this.hosts.contains(host)) {
                    this.hosts.add(host);
                }
            }
        }
        for (String host : hosts) {
            register(host);
        }
    }

    public void register(String host) {
        synchronized (this) {
            if (!hosts.contains(host)) {
                hosts.add(host);
            }
            if (modules.containsKey(host)) {
                return;
            }
        }
        ModuleApplicationImpl module = null;
        for (String suffix : SUFFIXES) {
            Object generated = ClassCache.newGenerated("com.xiaojinzi.component.impl.application." + ClassCache.hostClassPrefix(host) + suffix);
            if (generated instanceof ModuleApplicationImpl) {
                module = (ModuleApplicationImpl) generated;
                break;
            }
        }
        if (module == null) {
            // A host without a generated module class (the application module "app") still has
            // its @ServiceAnno classes registered; App registers its routes itself.
            Log.w("ModuleManager", "no module class for host " + host);
            ServiceCenter.getInstance().register(host);
            return;
        }
        synchronized (this) {
            modules.put(host, module);
        }
        module.initList();
        module.onCreate(Component.getApplication());
        RouterCenter.getInstance().register(host);
        ServiceCenter.getInstance().register(host);
        FragmentCenter.getInstance().register(host);
    }
}
