// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the router entry: Router.with(context or fragment) builds a
// route to an activity (no argument: from the application context), Router.with(name) a registered fragment.
package com.xiaojinzi.component.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class Router {
    private Router() {
    }

    /** A route started from the application context (the new activity gets its own task). */
    public static Navigator with() {
        return new Navigator(com.xiaojinzi.component.Component.getApplication(), null);
    }

    public static Navigator with(Context context) {
        return new Navigator(context, null);
    }

    public static Navigator with(Fragment fragment) {
        return new Navigator(null, fragment);
    }

    public static FragmentNavigator with(String fragmentFlag) {
        return new FragmentNavigator(fragmentFlag);
    }
}
