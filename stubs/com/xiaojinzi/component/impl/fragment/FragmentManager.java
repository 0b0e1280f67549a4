// Stand-in for the xiaojinzi Component router library (component-impl, not served here): fragment factories by name.
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.support.Function1;

import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    private static final Map<String, Function1<Bundle, ? extends Fragment>> FACTORIES = new HashMap<>();

    private FragmentManager() {
    }

    public static synchronized void register(String flag, Function1<Bundle, ? extends Fragment> factory) {
        FACTORIES.put(flag, factory);
    }

    static synchronized boolean registerIfAbsent(String flag, Function1<Bundle, ? extends Fragment> factory) {
        if (FACTORIES.containsKey(flag)) {
            return false;
        }
        FACTORIES.put(flag, factory);
        return true;
    }

    static synchronized void clear() {
        FACTORIES.clear();
    }

    public static synchronized void unregister(String flag) {
        FACTORIES.remove(flag);
    }

    /** A new fragment for the name, or null when none is registered. */
    public static Fragment get(String flag, Bundle bundle) {
        Function1<Bundle, ? extends Fragment> factory;
        synchronized (FragmentManager.class) {
            factory = FACTORIES.get(flag);
        }
        return factory == null ? null : factory.apply(bundle);
    }
}
