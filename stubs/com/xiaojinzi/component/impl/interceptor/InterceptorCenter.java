// Stand-in for the xiaojinzi Component router library (component-impl, not served here): route interceptors. The tree declares none, so a host
// registers nothing (the route repeat check App configures is in Navigator).
package com.xiaojinzi.component.impl.interceptor;

public class InterceptorCenter {
    private static final InterceptorCenter INSTANCE = new InterceptorCenter();

    private InterceptorCenter() {
    }

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    public void register(String host) {
    }

    public void unregister(String host) {
    }
}
