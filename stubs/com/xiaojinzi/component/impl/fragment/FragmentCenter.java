// Stand-in for the xiaojinzi Component router library (component-impl, not served here): fragment registration per module host: the tree's
// generated XxxFragmentGenerated class for the host (if any), then the @FragmentAnno classes of that module for
// names nothing registered yet.
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.FragmentAnno;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.support.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCenter {
    private static final FragmentCenter INSTANCE = new FragmentCenter();

    private final Map<String, ModuleFragmentImpl> generatedOfHost = new HashMap<>();
    private final Map<String, List<String>> annotatedOfHost = new HashMap<>();

    private FragmentCenter() {
    }

    public static FragmentCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (annotatedOfHost.containsKey(host)) {
            return;
        }
        List<String> names = new ArrayList<>();
        annotatedOfHost.put(host, names);
        Object generated = ClassCache.newGenerated("com.xiaojinzi.component.impl.fragment." + ClassCache.hostClassPrefix(host) + "FragmentGenerated");
        if (generated instanceof ModuleFragmentImpl) {
            generatedOfHost.put(host, (ModuleFragmentImpl) generated);
            ((ModuleFragmentImpl) generated).onCreate(Component.getApplication());
        }
        for (final Class<?> cls : ClassCache.annotatedWith(FragmentAnno.class)) {
            if (!Fragment.class.isAssignableFrom(cls)
                    || !host.equals(ClassCache.moduleHost(cls, ModuleManager.getInstance().getHosts()))) {
                continue;
            }
            Function1<Bundle, Fragment> factory = new Function1<Bundle, Fragment>() {
                @Override
                public Fragment apply(Bundle bundle) {
                    try {
                        Fragment fragment = (Fragment) cls.getDeclaredConstructor().newInstance();
                        fragment.setArguments(bundle == null ? new Bundle() : bundle);
                        return fragment;
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("cannot create fragment " + cls.getName(), e);
                    }
                }
            };
            for (String name : cls.getAnnotation(FragmentAnno.class).value()) {
                if (FragmentManager.registerIfAbsent(name, factory)) {
                    names.add(name);
                }
            }
        }
    }

    public synchronized void clear() {
        generatedOfHost.clear();
        annotatedOfHost.clear();
        FragmentManager.clear();
    }

    public synchronized void unregister(String host) {
        ModuleFragmentImpl generated = generatedOfHost.remove(host);
        if (generated != null) {
            generated.onDestroy();
        }
        List<String> names = annotatedOfHost.remove(host);
        if (names != null) {
            for (String name : names) {
                FragmentManager.unregister(name);
            }
        }
    }
}
