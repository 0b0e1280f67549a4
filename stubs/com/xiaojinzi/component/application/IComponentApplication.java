// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the module application interface.
package com.xiaojinzi.component.application;

import android.app.Application;

public interface IComponentApplication {
    void onCreate(Application application);

    void onDestroy();
}
