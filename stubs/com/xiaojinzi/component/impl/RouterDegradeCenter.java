// Stand-in for the xiaojinzi Component router library (component-impl, not served here): route degrades. The tree declares none, so a host
// registers nothing.
package com.xiaojinzi.component.impl;

public class RouterDegradeCenter {
    private static final RouterDegradeCenter INSTANCE = new RouterDegradeCenter();

    private RouterDegradeCenter() {
    }

    public static RouterDegradeCenter getInstance() {
        return INSTANCE;
    }

    public void register(String host) {
    }

    public void unregister(String host) {
    }
}
