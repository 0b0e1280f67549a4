// Stand-in for the xiaojinzi Component router library (component-impl, not served here): a supplier of a value (services are registered through it).
package com.xiaojinzi.component.support;

public interface Callable<T> {
    T get();
}
