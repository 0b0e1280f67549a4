// Stand-in for the xiaojinzi Component router library (component-impl, not served here): an action run after a route.
package com.xiaojinzi.component.support;

public interface Action {
    void run() throws Exception;
}
