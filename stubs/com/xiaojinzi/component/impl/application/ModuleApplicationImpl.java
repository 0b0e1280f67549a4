// Stand-in for the xiaojinzi Component router library (component-impl, not served here): base of a module's generated application
// class (the tree's XxxModuleApplicationGenerated / XxxModuleAppGenerated classes fill moduleAppList in initList).
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IComponentApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleApplicationImpl {
    protected final List<IComponentApplication> moduleAppList = new ArrayList<>();

    public void initList() {
    }

    public void onCreate(Application application) {
        for (IComponentApplication moduleApp : moduleAppList) {
            moduleApp.onCreate(application);
        }
    }

    public void onDestroy() {
        for (IComponentApplication moduleApp : moduleAppList) {
            moduleApp.onDestroy();
        }
    }

    public abstract String getHost();

    public int getPriority() {
        return 0;
    }
}
