// Stand-in for the xiaojinzi Component router library (component-impl, not served here): base of a module's generated service registration
// (the tree's XxxServiceGenerated classes register their services in onCreate).
package com.xiaojinzi.component.impl.service;

import android.app.Application;

public abstract class MuduleServiceImpl {
    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }

    public abstract String getHost();
}
