// Stand-in for the xiaojinzi Component router library (component-impl, not served here): base of a module's generated fragment registration
// (the tree's XxxFragmentGenerated classes register their fragment factories in onCreate).
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;

import java.util.HashSet;

public abstract class ModuleFragmentImpl {
    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }

    public abstract String getHost();

    public HashSet<String> getFragmentNameSet() {
        return new HashSet<>();
    }
}
